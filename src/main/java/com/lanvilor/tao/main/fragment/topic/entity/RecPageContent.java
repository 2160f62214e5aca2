/*
 * Holds one page of RecContentType items together with the current page, the total page count and
 * an overall sum. It has the same shape as CatePageChosen and does no validation.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import java.util.List;

public class RecPageContent {

    private int pageCurr;
    private int pageTotal;
    private int sum;
    private List<RecContentType> items;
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

    public void setItems(List<RecContentType> items) {
        this.items = items;
    }
    public List<RecContentType> getItems() {
        return items;
    }

}
