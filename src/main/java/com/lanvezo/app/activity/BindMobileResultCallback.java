package com.lanvezo.app.activity;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.ToastUtil;

/** The bind reply: keeps the user's new phone and closes the screen; a refusal was already shown. */
class BindMobileResultCallback implements RequestHelper.DataTaskCallback {
    final BindMobileTask task;

    BindMobileResultCallback(BindMobileTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        if (data != null) {
            UserSession.setUserInfo(new UserInfo(data));
            ToastUtil.show(BindMobileActivity.context, "绑定成功");
            task.activity.setResult(Activity.RESULT_OK);
            task.activity.finish();
        }
    }
}
