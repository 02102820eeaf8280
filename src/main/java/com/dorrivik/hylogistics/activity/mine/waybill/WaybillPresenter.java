/*
 * Presenter for the waybill screen; it adds nothing to its base presenter.
 */
package com.dorrivik.hylogistics.activity.mine.waybill;

public class WaybillPresenter extends WaybillContract.Presenter {
    //你可以在此直接调用Model中的方法处理业务
}
