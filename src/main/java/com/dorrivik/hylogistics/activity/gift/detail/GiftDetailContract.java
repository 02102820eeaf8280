/*
 * The gift-claim contract: the presenter's getGift forwards its four arguments to the model's
 * Observable of the same name, and the view receives the server reply through showResult.
 */
package com.dorrivik.hylogistics.activity.gift.detail;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface GiftDetailContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * Called with each reply that reaches the subscriber's success path; errors go to
         * showErrorTip instead.
         */
        void showResult(BaseBeanResult baseBeanResult);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {

        /**
         * Claims a gift; addressId is empty for self pickup.
         */
        Observable<BaseBeanResult> getGift(String uid, String getType, String giftId, String addressId);
    }

    //方法抽取
    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Takes the same arguments as the model method and returns nothing, since the result
         * reaches the view via showResult.
         */
        public abstract void getGift(String uid, String getType, String giftId, String addressId);
    }

}
