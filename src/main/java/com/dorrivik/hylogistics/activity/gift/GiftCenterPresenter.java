/*
 * Empty presenter for the gift centre, inheriting everything from the base presenter.
 */
package com.dorrivik.hylogistics.activity.gift;

public class GiftCenterPresenter extends GiftCenterContract.Presenter {
}
