/*
 * Holds two long identifiers, an order id and a pack cluster id. Each reads 0 until its setter is
 * called, and the class does nothing else with them.
 */
package com.lanvilor.tao.ec.order.entity;

public class CommitOrder {

    private long orderId;
    private long packClusterId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getPackClusterId() {
        return packClusterId;
    }

    public void setPackClusterId(long packClusterId) {
        this.packClusterId = packClusterId;
    }
}
