/*
 * Empty presenter for the welcome screen; it adds no calls.
 */
package com.dorrivik.hylogistics.activity.welcome;

public class WelcomePresenter extends WelcomeContract.Presenter {
}
