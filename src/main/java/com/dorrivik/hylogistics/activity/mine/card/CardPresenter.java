/*
 * Both methods subscribe to the matching model call, hand the reply to the view and send any error
 * message to showErrorTip; each subscription is added to mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.card;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Passes the card list and the delete reply to the view.
 */
public class CardPresenter extends CardContract.Presenter {
    @Override
    public void getCardList(String uid) {
        mRxManage.add(mModel.getCardList(uid).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                // Every reply goes to showResult unchecked; CardActivity ignores any whose result
                // is not "0".
                mView.showResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void deleteCard(String uid, String cardId) {
        mRxManage.add(mModel.deleteCard(uid, cardId).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                // CardActivity applies this reply to its saved delPos, so it belongs to the most
                // recently confirmed delete.
                mView.showDeleteResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
