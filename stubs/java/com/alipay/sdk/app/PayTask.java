// Stand-in for the Alipay SDK's PayTask (not served by Maven), a payment service: no payment is
// made, so every order answers unpaid (user cancelled) unless a test itself calls setPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook only: nothing in the app or its start-up may call this. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Answers the order string with a result map: resultStatus and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "用户取消");
        return result;
    }
}
