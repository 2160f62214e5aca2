package com.lanvilor.tao.ec.address;

/**
 * Told by a WheelView each time its current item changes, while it turns or when it is set.
 */
public interface OnWheelChangedListener {

    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the index of the item before
     * @param newValue the index of the item now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
