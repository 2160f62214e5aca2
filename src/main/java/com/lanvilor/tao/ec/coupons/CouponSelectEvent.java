package com.lanvilor.tao.ec.coupons;

/**
 * Posted on RxBus when a coupon row is picked (selected true) or unpicked (selected false).
 */
public class CouponSelectEvent {
    private final boolean selected;
    private final CouponsBean couponsBean;

    public CouponSelectEvent(boolean selected, CouponsBean couponsBean) {
        this.selected = selected;
        this.couponsBean = couponsBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public CouponsBean getCouponsBean() {
        return couponsBean;
    }
}
