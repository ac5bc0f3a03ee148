/* Stand-in for the Alipay SDK (billing, not served here): the members the app calls. It answers
 * unpaid, resultStatus 6001, unless a test sets another status with setResultStatus. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
