package com.lanvilor.tao.main.listener;

/**
 * Registry that sends position show and hide events to every added IntListener.
 */
public interface ListenerRegistry {
    /**
     * 取消位置监听
     *
     * @param intListener
     */
    void removeListener(IntListener intListener);

    /**
     * 显示位置
     *
     * @param position
     */
    void notifyShown(int position);

    /**
     * 隐藏位置
     *
     * @param position
     */
    void notifyHidden(int position);

    /**
     * 添加位置监听器
     *
     * @param listener
     */
    void addListener(IntListener listener);
}
