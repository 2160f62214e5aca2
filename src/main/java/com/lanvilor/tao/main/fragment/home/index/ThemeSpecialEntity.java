package com.lanvilor.tao.main.fragment.home.index;

import android.support.annotation.Keep;
import java.util.List;

/**
 * A list of specials (the banner or the hot specials) as the server sends it.
 */
@Keep
public class ThemeSpecialEntity {
    private int state;
    private int updateTime;
    private List<SpecialDetailEntity> items;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public List<SpecialDetailEntity> getItems() {
        return items;
    }

    public void setItems(List<SpecialDetailEntity> items) {
        this.items = items;
    }
}
