/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service that no registry
 * here serves and that is not rebuilt: every payment answers "6001" (not paid, cancelled) unless
 * a test's own call to setNextResultStatus sets another answer for the next payments.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that the following payments answer ("9000" paid).
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
