/*
 * Carries no fields, so instances can be told apart only by their type.
 */
package com.lanvilor.tao.ec.myorder.event;

public class OrderRequest {

    public OrderRequest(String pay_type, String amount, String pay_order_id) {
    }

    public OrderRequest() {
    }

}
