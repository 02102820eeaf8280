package com.dorrivik.hylogistics.api;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for the server calls: optionally shows a "加载中..." dialog while the call runs, and
 * hands the result to _onNext or a readable message to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            // The last argument false makes the dialog not cancelable, so it closes only on
            // completion or error.
            dialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
        }
    }

    @Override
    public void onCompleted() {
        // The dialog stays up while onNext values arrive and closes on either end event.
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // Connection failures and timeouts are IOExceptions; anything else shows its own message.
        if (e instanceof IOException) {
            _onError("网络异常");
        } else {
            // getMessage() may be null, so _onError must accept a null message.
            _onError(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
