/*
 * Holds a tab's numeric navId and its name with plain accessors; @Keep keeps the members through
 * code shrinking.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.annotation.Keep;

/**
 * One tab of a hand-picked list (content-nav).
 */
@Keep
public class ContentNav {

    private int navId;
    private String name;

    public int getNavId() {
        return navId;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
