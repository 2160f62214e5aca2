/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), which no registry here serves: the
 * callback of a call to the chat host.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
