/*
 * Thrown on the main thread by CrashHandler.uninstall to end its nested loop.
 */
package com.lanvilor.deeplibrary.crash;

public class QuitException extends RuntimeException {

    public QuitException(String message) {
        super(message);
    }
}
