package com.dorrivik.base_libs.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * One screen's share of the bus and its requests: events it listens to with on, and
 * subscriptions it adds. clear() drops them all when the screen goes away.
 */
public class RxManager {
    private RxBus mRxBus = RxBus.getInstance();
    /**
     * Each subject this manager registered, with the event it was registered under.
     */
    private Map<Observable<?>, String> mObservables = new HashMap<>();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Listens to an event; the action runs on the main thread for every later post of it.
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        // Remembered so clear() can unregister it from the bus.
        mObservables.put(observable, eventName);
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        // A CompositeSubscription that has been unsubscribed cancels anything added later at once.
        // Do not reuse a manager after clear().
        mCompositeSubscription.unsubscribe();
        for (Map.Entry<Observable<?>, String> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getValue(), entry.getKey());
        }
        mObservables.clear();
    }

    /**
     * Reaches every listener of the tag app-wide, including this manager's own.
     */
    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
