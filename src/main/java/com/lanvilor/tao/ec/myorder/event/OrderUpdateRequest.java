/*
 * Carries no fields, so instances can be told apart only by their type.
 */
package com.lanvilor.tao.ec.myorder.event;

public class OrderUpdateRequest {

    public OrderUpdateRequest(String state, String reason_id, String reason) {
    }

    public OrderUpdateRequest() {
    }

}
