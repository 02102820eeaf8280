/*
 * Empty presenter for the address picker, inheriting everything from the base presenter.
 */
package com.dorrivik.hylogistics.activity.address;

public class AddressPresenter extends AddressContract.Presenter {
}
