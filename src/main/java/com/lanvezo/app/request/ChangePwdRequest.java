/*
 * Carries the token read at construction plus the old and new passwords; a null password is left
 * out of the form.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** 修改密码 of the logged-in user. */
public class ChangePwdRequest extends BaseRequest {
    public ChangePwdRequest(Context context) {
        super(context, "/user/change_pwd");
        put("token", UserSession.getToken());
    }

    public void setPasswords(String oldPassword, String newPassword) {
        put("old_password", oldPassword);
        put("new_password", newPassword);
    }
}
