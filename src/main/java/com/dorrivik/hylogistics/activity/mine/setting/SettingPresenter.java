/*
 * Presenter for the settings screen; it adds nothing to its base.
 */
package com.dorrivik.hylogistics.activity.mine.setting;

public class SettingPresenter extends SettingContract.Presenter {
}
