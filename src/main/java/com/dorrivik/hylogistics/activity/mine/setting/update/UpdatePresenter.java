/*
 * Presenter for the update screen; it adds nothing to its base presenter.
 */
package com.dorrivik.hylogistics.activity.mine.setting.update;

public class UpdatePresenter extends UpdateContract.Presenter {
    //你可以在此直接调用Model中的方法处理业务
}
