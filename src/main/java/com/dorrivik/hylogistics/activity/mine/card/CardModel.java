/*
 * Each method builds a JSON command bean with the user id, plus the card id for deletion, and
 * returns the shared remote call passed through RxSchedulers.io_main for the presenter to
 * subscribe to.
 */
package com.dorrivik.hylogistics.activity.mine.card;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Sends the "getCardList" and "deleteCard" commands.
 */
public class CardModel implements CardContract.Model {
    @Override
    public Observable<BaseBeanResult> getCardList(String uid) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getCardList");
        bean.setUid(uid);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> deleteCard(String uid, String cardId) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("deleteCard");
        bean.setUid(uid);
        // Both ids travel in the same request; the server's reply says whether the deletion
        // happened.
        bean.setCardId(cardId);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
