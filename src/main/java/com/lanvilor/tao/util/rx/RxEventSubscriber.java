package com.lanvilor.tao.util.rx;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber to bus events: each event goes to onEvent; an error is logged.
 */
public abstract class RxEventSubscriber<T> extends Subscriber<T> {

    protected abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxEventSubscriber", "bus event failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
