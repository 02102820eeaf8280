/*
 * Model for the waybill screen; no server calls are defined yet.
 */
package com.dorrivik.hylogistics.activity.mine.waybill;

public class WaybillModel implements WaybillContract.Model {
    //在此写与服务器交互的方法
}
