/*
 * Binds the guide screen's view, model and presenter. The model returns the start and
 * public-parameter requests as Observables, and the presenter subscribes to them and hands each
 * result to the matching view method.
 */
package com.dorrivik.hylogistics.activity.guide;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.StartBean;

import rx.Observable;

public interface GuideContract {
    interface View extends BaseView {
        void showResult(BaseBeanResult baseBeanResult);

        void showStart(StartBean startBean);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getPublic();

        Observable<StartBean> getStart();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPublic();

        public abstract void getStart();
    }
}
