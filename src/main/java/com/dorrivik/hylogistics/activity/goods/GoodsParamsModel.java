/*
 * Empty model; the goods screen sends no requests of its own.
 */
package com.dorrivik.hylogistics.activity.goods;

public class GoodsParamsModel implements GoodsParamsContract.Model {
}
