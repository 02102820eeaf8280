/*
 * Declares an empty view, model and presenter contract built only on the shared base MVP
 * interfaces and presenter.
 */
package com.dorrivik.hylogistics.activity.send;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

public interface SendDetailContract {

    interface View extends BaseView {}

    interface Model extends BaseModel {}

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
