/*
 * Ties the publish screen to its data. The presenter's getCategory and publish mirror the model's
 * methods one to one, subscribe to the observables they return, and pass each reply to the
 * matching view method, showCategoryResult or showPublishResult.
 */
package com.dorrivik.hylogistics.activity.service.publish;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.util.List;

import rx.Observable;

/**
 * Contract for publishing a service: the category list to choose from, and the publish upload with
 * optional photos.
 */
public interface ServicePublishContract {
    interface View extends BaseView {
        void showCategoryResult(BaseBeanResult baseBeanResult);

        void showPublishResult(BaseBeanResult baseBeanResult);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getCategory();

        /**
         * paths holds local image file paths and may be empty; uid is the stored user id and the
         * other strings are the trimmed form fields.
         */
        Observable<BaseBeanResult> publish(String uid, String categoryId, String serviceName,
                                           String serviceContent, String publishPhone, List<String> paths);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCategory();

        public abstract void publish(String uid, String categoryId, String serviceName,
                                     String serviceContent, String publishPhone, List<String> paths);
    }
}
