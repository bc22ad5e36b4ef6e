/*
 * Screen for editing the logged-in user's nickname. onCreate fills the edit box from the session's
 * UserInfo when one exists and wires the save and cancel listeners. saveNickName starts a
 * SetNickNameTask only while isLoading is false. handleSaveResult passes non-null JSON to
 * LoginActivity.finishWithUser with a saved message, and null data leaves the screen as it is.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.user.UserSession;

/** 设置昵称 of the logged-in user. */
public class SetNickNameAndAvatarActivity extends Activity {
    Context context;
    EditText nickNameEdit;
    /**
     * Nothing in this class sets isLoading, so whatever sets and clears it decides whether a
     * second SetNickNameTask can start.
     */
    boolean isLoading;
    TaskResult taskResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        context = this;
        nickNameEdit = (EditText) findViewById(R.id.nickname_edit);
        UserInfo user = UserSession.getUserInfo();
        if (user != null) {
            // With no session user the box starts empty and keeps whatever hint the layout gives.
            nickNameEdit.setText(user.getNickname());
        }
        findViewById(R.id.nickname_save).setOnClickListener(new SetNickNameClickListener(this));
        findViewById(R.id.nickname_cancel).setOnClickListener(new SetNickNameCancelListener(this));
    }

    void saveNickName() {
        if (!isLoading) {
            new SetNickNameTask(this).execute();
        }
    }

    void handleSaveResult(JsonNode data) {
        if (data != null) {
            LoginActivity.finishWithUser(this, data, "昵称已保存");
        }
    }
}
