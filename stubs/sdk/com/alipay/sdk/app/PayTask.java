/* Stand-in for the Alipay SDK (billing, not served here): the members the app calls. It answers
 * unpaid, resultStatus 6001. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String RESULT_STATUS = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and answers unpaid; the SDK runs the payment.
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + RESULT_STATUS + "};memo={};result={}";
    }
}
