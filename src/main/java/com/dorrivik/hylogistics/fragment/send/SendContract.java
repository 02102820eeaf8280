/*
 * Empty contract for the send screen's view, model and presenter; none of them declares methods
 * beyond its base type.
 */
package com.dorrivik.hylogistics.fragment.send;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

public interface SendContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }


}
