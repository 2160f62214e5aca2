/*
 * Holds the visitor-login reply. Unlike the other replies, it reports errorCode and errorMsg
 * instead of state and stateMsg, so code that checks status across replies cannot use the same
 * getters here. requestToken stays null until it is set.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * Reply of login-visitor: the visitor's request token.
 */
@Keep
public class LoginTokenEntity {
    private int errorCode;
    private String errorMsg;
    private String requestToken;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }
}
