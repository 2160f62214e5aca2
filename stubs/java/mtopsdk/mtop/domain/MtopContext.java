/*
 * Stand-in for Alibaba MTOP (mtopsdk), a remote-call service that no registry here serves: the
 * context of a request. Only its type is used.
 */
package mtopsdk.mtop.domain;

public class MtopContext {
}
