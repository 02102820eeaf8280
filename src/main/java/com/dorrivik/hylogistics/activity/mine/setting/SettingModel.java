/*
 * Model for the settings screen; it makes no requests.
 */
package com.dorrivik.hylogistics.activity.mine.setting;

public class SettingModel implements SettingContract.Model {
}
