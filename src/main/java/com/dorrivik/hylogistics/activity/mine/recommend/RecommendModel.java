/*
 * Model for the recommend screen; it makes no requests.
 */
package com.dorrivik.hylogistics.activity.mine.recommend;

public class RecommendModel implements RecommendContract.Model {
}
