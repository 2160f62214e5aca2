/*
 * Carries one page number; the no-argument constructor leaves it at zero, the default for int.
 */
package com.lanvilor.tao.home.textsearch.event;

public class PageNumberHolder {
    private int pageNumber;

    public PageNumberHolder() {
    }

    public PageNumberHolder(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
