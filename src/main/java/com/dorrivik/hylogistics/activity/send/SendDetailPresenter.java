/*
 * Empty presenter; inherits all behaviour from the contract's abstract base.
 */
package com.dorrivik.hylogistics.activity.send;

public class SendDetailPresenter extends SendDetailContract.Presenter {
}
