/*
 * Keeps a list of IntListener objects and relays each shown or hidden position to all of them in
 * the order they were added. getInstance lazily creates one shared instance, but the public
 * constructor also allows separate dispatchers.
 */
package com.lanvilor.tao.main.listener;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher implements ListenerRegistry {

    private List<IntListener> listeners;

    private static ListenerDispatcher instance;

    public ListenerDispatcher() {
        listeners = new ArrayList<>();
    }

    public static ListenerDispatcher getInstance() {
        if (instance == null) {
            synchronized (ListenerDispatcher.class) {
                if (instance == null) {
                    instance = new ListenerDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听器
     *
     * @param listener
     */
    @Override
    public void addListener(IntListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice for each event.
        listeners.add(listener);
    }

    /**
     * 显示位置
     *
     * @param position
     */
    @Override
    public void notifyShown(int position) {
        for (IntListener listener : listeners) {
            listener.onShown(position);
        }
    }

    /**
     * 隐藏位置
     *
     * @param position
     */
    @Override
    public void notifyHidden(int position) {
        for (IntListener listener : listeners) {
            listener.onHidden(position);
        }
    }

    /**
     * 取消监听位置
     *
     * @param listener
     */
    @Override
    public void removeListener(IntListener listener) {
        if (listeners.contains(listener)) {
            // remove drops only the first matching entry, so a listener added twice stays
            // registered once.
            listeners.remove(listener);
        }
    }


}
