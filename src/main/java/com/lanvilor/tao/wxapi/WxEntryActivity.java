package com.lanvilor.tao.wxapi;

/**
 * The result of a WeChat payment, posted on RxBus by WXPayEntryActivity. The error code is
 * WeChat's: 0 paid, -1 failed, -2 cancelled by the user.
 */
public class WxEntryActivity {
    private int errCode;

    public WxEntryActivity(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
