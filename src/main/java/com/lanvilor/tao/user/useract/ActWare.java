package com.lanvilor.tao.user.useract;

import android.support.annotation.Keep;

/**
 * One collection change sent to collectByJson: the product (operationKey, pfromId) and the type
 * of change (0 removes it from the collection).
 */
@Keep
public class ActWare {
    private String operationKey;
    private String pfromId;
    private int type;

    public ActWare() {
    }

    public ActWare(String operationKey, String pfromId, int type) {
        this.operationKey = operationKey;
        this.pfromId = pfromId;
        this.type = type;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void setOperationKey(String operationKey) {
        this.operationKey = operationKey;
    }

    public String getPfromId() {
        return pfromId;
    }

    public void setPfromId(String pfromId) {
        this.pfromId = pfromId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
