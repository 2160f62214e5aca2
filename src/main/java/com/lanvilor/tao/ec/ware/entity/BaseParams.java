/*
 * Holds one list of WareParames; the setter stores and the getter returns that same reference,
 * with no copy or null check.
 */
package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

public class BaseParams {

    private List<WareParames> parameterList;

    public List<WareParames> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<WareParames> parameterList) {
        this.parameterList = parameterList;
    }
}
