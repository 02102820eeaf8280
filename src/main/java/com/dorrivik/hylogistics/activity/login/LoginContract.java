package com.dorrivik.hylogistics.activity.login;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * Contract for the login screen: the model sends phone and password, the view gets the reply.
 */
public interface LoginContract {
    interface View extends BaseView {
        /**
         * Called with every reply, success or not; the view reads the result code.
         */
        void showLoginResult(BaseBeanResult baseBeanResult);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> login(String phone, String password);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String phone, String password);
    }
}
