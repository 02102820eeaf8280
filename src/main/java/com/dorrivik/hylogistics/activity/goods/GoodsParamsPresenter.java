/*
 * Empty presenter; the goods screen does all its work in the activity.
 */
package com.dorrivik.hylogistics.activity.goods;

public class GoodsParamsPresenter extends GoodsParamsContract.Presenter {
}
