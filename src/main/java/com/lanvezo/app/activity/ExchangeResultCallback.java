/*
 * Handles the server's reply to a redemption code. On success it stores the returned user info in
 * the session, clears the code field, marks the activity's result OK and shows the new VIP end
 * date.
 */
package com.lanvezo.app.activity;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.user.UserSession;

/** The exchange reply: shows the new VIP end date; a wrong or used code's message was already shown. */
class ExchangeResultCallback implements RequestHelper.DataTaskCallback {
    final SendExchangeTask task;

    ExchangeResultCallback(SendExchangeTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // With a null data node the callback does nothing, and the field keeps its text so the
        // user can correct it.
        if (data != null) {
            UserInfo user = new UserInfo(data);
            UserSession.setUserInfo(user);
            task.activity.codeInput.setText("");
            // RESULT_OK tells the activity that started this screen that the user's VIP state has
            // changed.
            task.activity.setResult(Activity.RESULT_OK);
            new UserHintDialog(task.activity, "兑换成功", "会员有效期至" + user.getVipEnd()).show();
        }
    }
}
