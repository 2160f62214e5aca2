/*
 * Groups one remote call's request, context, issuing business object, response and listener in
 * public fields so they travel together. The three-argument constructor sets only request, context
 * and business, leaving response and callback null.
 */
package com.taobao.tao.remotebusiness.a;

import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.common.MtopResponse;
import mtopsdk.mtop.domain.MtopContext;
import mtopsdk.mtop.domain.MtopRequest;

import java.io.Serializable;

public final class RequestBundle implements Serializable {
    public MtopRequest   request;
    public MtopContext   context;
    public MtopResponse    response;
    public MtopBusiness business;
    public MtopListener                callback;

    public RequestBundle() {

    }

    public RequestBundle(MtopRequest request, MtopContext context, MtopBusiness business) {
        this.request = request;
        this.context = context;
        this.business = business;
    }
}
