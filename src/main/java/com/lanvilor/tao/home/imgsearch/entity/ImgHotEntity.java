package com.lanvilor.tao.home.imgsearch.entity;

import android.support.annotation.Keep;

/**
 * The answer of category-hot; callers read only its state (0 = success).
 */
@Keep
public class ImgHotEntity {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
