package com.lanvilor.tao.ec.special;

import android.support.annotation.Keep;
import java.util.List;

/**
 * One page of a special's wares: pageId is this page, pageTotal the number of pages.
 */
@Keep
public class SpecialNewPage {
    private int pageId;
    private int pageTotal;
    private List<SpecialNewWare> items;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<SpecialNewWare> getItems() {
        return items;
    }

    public void setItems(List<SpecialNewWare> items) {
        this.items = items;
    }
}
