/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry here serves: the error of a
 * page open whose parameters do not fit.
 */
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
