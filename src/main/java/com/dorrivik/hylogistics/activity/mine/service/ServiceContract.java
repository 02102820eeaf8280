/*
 * Declares the feedback flow: the activity calls the presenter's feedback, the presenter
 * subscribes to the model's feedback Observable, and the reply comes back through the view's
 * showResult.
 */
package com.dorrivik.hylogistics.activity.mine.service;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.util.List;

import rx.Observable;

/**
 * MVP contract for sending feedback; photos are local file paths, possibly none.
 */
public interface ServiceContract {

    interface View extends BaseView {
        void showResult(BaseBeanResult result);
    }

    interface Model extends BaseModel {
        /**
         * An empty photos list makes ServiceModel send the request without file parts.
         */
        Observable<BaseBeanResult> feedback(String uid, String title, String content, List<String> photos);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void feedback(String uid, String title, String content, List<String> photos);
    }
}
