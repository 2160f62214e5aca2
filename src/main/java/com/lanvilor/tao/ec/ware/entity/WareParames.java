/*
 * Carries one name and one value as strings; both start null and change only through the setters,
 * and @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanvilor.tao.ec.ware.entity;

import android.support.annotation.Keep;

/**
 * One row of a ware's parameter table (product-getProductParameter).
 */
@Keep
public class WareParames {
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
