/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd): the extra parameters of a page open. The app
 * passes them empty.
 */
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
