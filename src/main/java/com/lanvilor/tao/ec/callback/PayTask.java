package com.lanvilor.tao.ec.callback;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.Map;

/**
 * Pays an Alipay order string in the background and reports the outcome on the main thread:
 * action1 paid (9000), action2 still being confirmed (8000), action3 failed (4000), action4
 * cancelled by the user (6001), action5 any other answer, such as a network error (6002).
 */
public class PayTask extends AsyncTask<String, Void, Map<String, String>> {

    private Activity activity;
    private ActionCallback callback;

    public PayTask(Activity activity, ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Map<String, String> doInBackground(String... orderInfo) {
        return new com.alipay.sdk.app.PayTask(activity).payV2(orderInfo[0], true);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            callback.action1();
        } else if ("8000".equals(resultStatus)) {
            callback.action2();
        } else if ("4000".equals(resultStatus)) {
            callback.action3();
        } else if ("6001".equals(resultStatus)) {
            callback.action4();
        } else {
            callback.action5();
        }
    }
}
