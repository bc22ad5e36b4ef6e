/*
 * Sends the phone set by setMobile; without that call the request has no parameters and goes out
 * as a GET.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** Asks the server to send an SMS verification code to a phone. */
public class SmsCodeRequest extends BaseRequest {
    public SmsCodeRequest(Context context) {
        super(context, "/user/sms_code");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }
}
