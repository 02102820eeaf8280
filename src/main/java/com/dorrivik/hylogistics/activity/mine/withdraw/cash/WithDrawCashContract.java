/*
 * Defines the cash withdrawal flow. The activity calls Presenter.getCash, the presenter subscribes
 * to Model.getCash, and the server reply returns to the view through showResult.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface WithDrawCashContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {

        /**
         * Receives every parsed server reply, whether or not its result marks success;
         * subscription errors go to showErrorTip instead.
         */
        void showResult(BaseBeanResult result);
    }

    //Model层定义接口，外部只需关心model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {
        /**
         * zfbAccount and zfbName are the Alipay account and the real name; cardId is used for bank
         * withdrawals.
         */
        Observable<BaseBeanResult> getCash(String uid, String cash, String type, String cardId, String zfbAccount, String zfbName);
    }

    //Presenter定义操作，此处供Activity使用
    public abstract class Presenter extends BasePresenter<WithDrawCashContract.View, WithDrawCashContract.Model> {
        /**
         * Returns nothing; the outcome reaches the view only through its callbacks.
         */
        public abstract void getCash(String uid, String cash, String type, String cardId, String zfbAccount, String zfbName);
    }
}
