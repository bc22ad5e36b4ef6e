/*
 * Runnable for FilmDetailActivity. It opens LoginActivity with request code 1 when UserSession has
 * no token, and otherwise opens VipActivity with request code 2; on both paths it clears
 * pendingVip.
 */
package com.lanvezo.app.activity;

import android.content.Intent;

import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

/**
 * 未登录时跳转登录页面，否则跳转VIP页面
 */
class LoginOrVipRunnable implements Runnable {
    final FilmDetailActivity activity;

    LoginOrVipRunnable(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (StringUtil.isEmpty(UserSession.getToken())) {
            Intent loginIntent = new Intent(
                    activity, LoginActivity.class);
            activity.startActivityForResult(loginIntent, 1);
        } else {
            // 跳转到订购页面
            Intent vipIntent = new Intent(activity,
                    VipActivity.class);
            activity.startActivityForResult(vipIntent, 2);
        }
        // Cleared on either path, so the flag set by DialogConfirmListener is used up after one
        // launch.
        activity.pendingVip = false;
    }
}
