// Stand-in for the Alipay billing SDK's PayTask (com.alipay.sdk, not served by any registry; a
// billing service is not rebuilt). pay() answers unpaid: the user left the payment, result status
// 6001. Only a test's own call to setAnswerPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean answerPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the next payments answer as paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Blocks like the real call (run it off the main thread) and returns
     * "resultStatus={code};memo={text};result={orderInfo}".
     */
    public String pay(String orderInfo) {
        // Returns at once here, reaching no billing service; Alipay's pay() blocks until the user
        // finishes.
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
