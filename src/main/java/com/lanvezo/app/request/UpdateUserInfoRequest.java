package com.lanvezo.app.request;

import android.content.Context;

/** The same request as UpdateUserRequest, under the name the nickname screen uses. */
public class UpdateUserInfoRequest extends UpdateUserRequest {
    public UpdateUserInfoRequest(Context context) {
        super(context);
    }
}
