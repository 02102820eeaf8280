package com.dorrivik.hylogistics.activity.mine.setting;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;

/**
 * Contract for the settings screen; View, Model and Presenter declare nothing beyond their base
 * types.
 */
public interface SettingContract {
    /**
     * No callbacks beyond BaseView; the screen uses only stored preferences.
     */
    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
