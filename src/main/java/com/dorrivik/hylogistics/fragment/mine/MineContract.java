/*
 * Defines the view, model and presenter roles for the user profile screen: the presenter asks the
 * model for user info by uid and hands each response to the view's showUserInfo.
 */
package com.dorrivik.hylogistics.fragment.mine;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface MineContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        /**
         * 显示用户信息
         */
        void showUserInfo(BaseBeanResult baseBeanResult);


    }

    //Model层定义接口,外部只需关心model返回的数据，无需关心内部细节
    interface Model extends BaseModel {

        Observable<BaseBeanResult> getUserInfo(String uid);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserInfo(String uid);

    }
}
