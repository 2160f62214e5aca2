package com.lanvilor.tao.home.textsearch.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * Keeps an adapter on the global bus while its list is attached to a window, so an adapter of a
 * closed screen or one swapped off its list does not stay registered.
 */
class BusBinding implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    BusBinding(Object subscriber) {
        this.subscriber = subscriber;
    }

    /** For onAttachedToRecyclerView. */
    void attach(RecyclerView list) {
        list.addOnAttachStateChangeListener(this);
        onViewAttachedToWindow(list);
    }

    /** For onDetachedFromRecyclerView. */
    void detach(RecyclerView list) {
        list.removeOnAttachStateChangeListener(this);
        onViewDetachedFromWindow(list);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
