/*
 * Declares the contract for the update settings screen: empty view and model interfaces, and an
 * abstract presenter typed on that View and Model pair with no operations yet.
 */
package com.dorrivik.hylogistics.activity.mine.setting.update;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

public interface UpdateContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {

    }

    //Model层定义接口，外部只需关心model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {


    }

    //Presenter定义操作，此处供Activity使用
    public abstract class Presenter extends BasePresenter<View, Model> {

    }
}
