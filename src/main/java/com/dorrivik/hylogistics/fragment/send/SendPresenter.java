/*
 * Empty presenter for the send screen; it adds nothing to the contract.
 */
package com.dorrivik.hylogistics.fragment.send;

public class SendPresenter extends SendContract.Presenter {
}
