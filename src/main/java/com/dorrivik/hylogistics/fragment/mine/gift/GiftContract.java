/*
 * Declares the roles of the gift list screen: a Model that turns a user id, list type and page
 * number into an observable server result, a View that receives it, and a Presenter between them.
 */
package com.dorrivik.hylogistics.fragment.mine.gift;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface GiftContract {


    interface Model extends BaseModel {
        Observable<BaseBeanResult> getGiftList(String uid, String type, String nowPage);
    }

    interface View extends BaseView {
        void showResult(BaseBeanResult result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGiftList(String uid, String type, String nowPage);
    }

}
