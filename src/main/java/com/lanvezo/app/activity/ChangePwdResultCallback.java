package com.lanvezo.app.activity;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.ToastUtil;

/** The change-password reply: closes the screen when done; a refusal was already shown. */
class ChangePwdResultCallback implements RequestHelper.DataTaskCallback {
    final ChangePwdTask task;

    ChangePwdResultCallback(ChangePwdTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        if (data != null) {
            ToastUtil.show(task.activity.activity, "密码修改成功");
            task.activity.setResult(Activity.RESULT_OK);
            task.activity.finish();
        }
    }
}
