package com.dorrivik.hylogistics.activity.mine.card;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * MVP contract for the bank card list: load the user's cards and delete one by its id.
 */
public interface CardContract {

    /**
     * Both callbacks get the raw reply; the shown views treat result "0" as success.
     */
    interface View extends BaseView {
        void showResult(BaseBeanResult result);

        void showDeleteResult(BaseBeanResult result);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getCardList(String uid);

        /**
         * Deletes one card, picked by its id, for the user with this id.
         */
        Observable<BaseBeanResult> deleteCard(String uid, String cardId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCardList(String uid);

        public abstract void deleteCard(String uid, String cardId);
    }
}
