/*
 * The view receives each page reply, and the model returns one page as an Observable. The
 * presenter passes the uid and the page number, both strings, from the view to the model.
 */
package com.dorrivik.hylogistics.activity.mine.activity;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * MVP contract for the activity centre list; pages count from "1".
 */
public interface ActivityCenterContract {

    interface View extends BaseView {
        void showResult(BaseBeanResult result);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getActivityList(String uid, String nowPage);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getActivityList(String uid, String nowPage);
    }
}
