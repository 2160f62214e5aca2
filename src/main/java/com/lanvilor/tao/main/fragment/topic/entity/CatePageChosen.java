/*
 * Holds one page of a paged result: the current page, the total page count, an overall sum and
 * that page's CateChosen items. It is plain getters and setters with no checks, so items stays
 * null until it is set.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import java.util.List;

public class CatePageChosen {
    private int pageCurr;
    private int pageTotal;
    private int sum;
    private List<CateChosen> items;
    public void setPageCurr(int pageCurr) {
        this.pageCurr = pageCurr;
    }
    public int getPageCurr() {
        return pageCurr;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }
    public int getPageTotal() {
        return pageTotal;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
    public int getSum() {
        return sum;
    }

    public void setItems(List<CateChosen> items) {
        this.items = items;
    }
    public List<CateChosen> getItems() {
        return items;
    }

}
