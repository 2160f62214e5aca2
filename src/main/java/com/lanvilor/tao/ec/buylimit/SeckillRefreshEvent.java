/*
 * Event carrying one refresh flag; the no-argument constructor, which the product adapter uses,
 * leaves it false.
 */
package com.lanvilor.tao.ec.buylimit;

public class SeckillRefreshEvent {
    private boolean refresh;

    public SeckillRefreshEvent() {
    }

    public SeckillRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getRefresh() {
        return refresh;
    }
}
