/*
 * Stand-in for Alibaba MTOP (com.taobao.tao.remotebusiness), a remote-call service that no
 * registry here serves: the business that a request belongs to. Only its type is used.
 */
package com.taobao.tao.remotebusiness;

public class MtopBusiness {
}
