/*
 * Declares empty view, model and presenter types for the gift centre, binding them to the base MVP
 * classes without adding methods.
 */
package com.dorrivik.hylogistics.activity.gift;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

public interface GiftCenterContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {

    }

    //方法抽取
    abstract class Presenter extends BasePresenter<View,Model> {

    }

}
