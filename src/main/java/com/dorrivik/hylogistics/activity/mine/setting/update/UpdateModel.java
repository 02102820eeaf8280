/*
 * Model for the update screen; no server calls are defined yet.
 */
package com.dorrivik.hylogistics.activity.mine.setting.update;

public class UpdateModel implements UpdateContract.Model {
    //在此写与服务器交互的方法
}
