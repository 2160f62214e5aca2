package com.taobao.tao.remotebusiness.a;

import com.taobao.tao.remotebusiness.MtopBusiness;

import e.d.b.j;
import e.d.b.m;
import e.d.d.i;

import java.io.Serializable;

/**
 * Groups a request with its context and business. Both constructors leave response and callback
 * null.
 */
public final class RequestBundle implements Serializable {
    public m   request;
    public j   context;
    public i    response;
    public MtopBusiness business;
    public e.d.d.a_2                callback;

    public RequestBundle() {

    }

    public RequestBundle(m request, j context, MtopBusiness business) {
        this.request = request;
        this.context = context;
        this.business = business;
    }
}
