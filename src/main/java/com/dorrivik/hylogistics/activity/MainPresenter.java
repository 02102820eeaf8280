/*
 * Empty presenter for the main screen; it adds nothing to its contract.
 */
package com.dorrivik.hylogistics.activity;

public class MainPresenter extends MainContract.Presenter {
}
