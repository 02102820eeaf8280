/*
 * Presenter for the recommend screen; it adds nothing to its base.
 */
package com.dorrivik.hylogistics.activity.mine.recommend;

public class RecommendPresenter extends RecommendContract.Presenter {
}
