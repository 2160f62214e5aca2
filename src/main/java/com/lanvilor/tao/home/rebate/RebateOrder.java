/*
 * A plain data holder for one rebate order, with one getter and one setter per field and no checks
 * or conversions, so prices, amounts and times stay exactly the strings they were set to.
 */
package com.lanvilor.tao.home.rebate;

import android.support.annotation.Keep;

/**
 * One rebate order. Status 0 is waiting for confirmation, 1 recently ordered, any other value
 * credited (settlementTime tells when).
 */
@Keep
public class RebateOrder {

    private String orderId;
    private String pimage;
    private String createTime;
    /**
     * An order whose status was never set reads as 0, which the class comment treats as waiting
     * for confirmation.
     */
    private int status;
    private String rebateText;
    private String orderInfo;
    private String pname;
    private String price;
    private String amountMoney;
    /**
     * Stays null until a setter gives it a value, as every String field here does.
     */
    private String settlementTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPimage() {
        return pimage;
    }

    public void setPimage(String pimage) {
        this.pimage = pimage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRebateText() {
        return rebateText;
    }

    public void setRebateText(String rebateText) {
        this.rebateText = rebateText;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }
}
