package com.lanvilor.tao.ec.order.entity;

import android.support.annotation.Keep;

/**
 * One row of the group-buy rules (cluster-rule), shown like a ware parameter row.
 */
@Keep
public class TuanRuleParames {
    private String parameterName;
    private String parameterValue;

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }
}
