package com.dorrivik.hylogistics.activity.welcome;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

/**
 * Contract for the welcome screen; View, Model and Presenter declare nothing beyond their base
 * types.
 */
public interface WelcomeContract {
    /**
     * The welcome page needs only the base view methods, and the activity leaves them empty.
     */
    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
