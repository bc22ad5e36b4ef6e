/*
 * Posts the token read at construction with the profile fields. Because put drops nulls, a null
 * field is simply absent from the form.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** Saves the logged-in user's profile; a null value leaves that field as it is. */
public class UpdateUserRequest extends BaseRequest {
    public UpdateUserRequest(Context context) {
        super(context, "/user/update");
        put("token", UserSession.getToken());
    }

    public void setParams(String nickname, String birthday, String gender) {
        put("nickname", nickname);
        put("birthday", birthday);
        put("gender", gender);
    }
}
