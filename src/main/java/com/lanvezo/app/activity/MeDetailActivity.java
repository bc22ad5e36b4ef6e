/*
 * Edits the logged-in user's profile and tracks unsaved changes against the cached UserInfo.
 * showUser copies the session's user into the static userInfo and into the fields. changed
 * compares the fields back to it, so close can offer to save first. Saving runs SaveUserInfoTask.
 * handleSaveResult stores the reply in the session and redisplays it. Any successful save or
 * sub-screen result sets RESULT_OK for the opener.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

/** 个人资料: nickname, birthday, gender, phone, password, VIP and old-account migration. */
public class MeDetailActivity extends Activity {
    static Context context;
    /**
     * Replaced on every showUser; changed() compares the fields against it.
     */
    static UserInfo userInfo;
    int month;
    TextView birthdayView;
    TextView genderView;
    EditText nicknameView;
    TaskResult taskResult;
    boolean isLoading;
    private TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_detail);
        context = this;
        nicknameView = (EditText) findViewById(R.id.detail_nickname);
        birthdayView = (TextView) findViewById(R.id.detail_birthday);
        genderView = (TextView) findViewById(R.id.detail_gender);
        phoneView = (TextView) findViewById(R.id.detail_phone);
        findViewById(R.id.detail_pwd).setOnClickListener(new MeDetailPwdClickListener(this));
        findViewById(R.id.detail_vip).setOnClickListener(new MeDetailVipClickListener(this));
        findViewById(R.id.detail_basketball).setOnClickListener(new MeDetailMigrationClickListener(this));
        phoneView.setOnClickListener(new MeDetailBindMobileClickListener(this));
        birthdayView.setOnClickListener(new MeDetailBirthdayClickListener(this));
        genderView.setOnClickListener(new MeDetailGenderClickListener(this));
        findViewById(R.id.detail_nickname_save).setOnClickListener(new MeDetailNicknameClickListener(this));
        findViewById(R.id.detail_save).setOnClickListener(new MeDetailSaveClickListener(this));
        findViewById(R.id.detail_close).setOnClickListener(v -> close());
        showUser();
    }

    private void showUser() {
        userInfo = UserSession.getUserInfo();
        if (userInfo == null) {
            // With no stored user, one built from a null node is shown instead.
            userInfo = new UserInfo(NullNode.getInstance());
        }
        nicknameView.setText(userInfo.getNickname());
        birthdayView.setText(userInfo.getBirthday());
        // Runs the gender picker's selection handler directly, so the stored gender is shown the
        // same way a pick would show it.
        new MeDetailGenderPickListener(new MeDetailGenderClickListener(this)).onSexSelected(userInfo.getGender());
        phoneView.setText(StringUtil.isEmpty(userInfo.getCellphone()) ? getString(R.string.account_unbound) : userInfo.getCellphone());
    }

    private boolean changed() {
        // The nickname is trimmed before comparing, so added spaces alone do not count as a
        // change; birthday and gender are compared exactly.
        return !nicknameView.getText().toString().trim().equals(userInfo.getNickname())
                || !birthdayView.getText().toString().equals(userInfo.getBirthday())
                || !genderView.getTag().equals(userInfo.getGender());
    }

    /** Closing with unsaved changes asks first: save them, or leave without. */
    private void close() {
        // Nothing edited, so the screen closes at once.
        if (!changed()) {
            finish();
            return;
        }
        UserInfoSaveDialog dialog = new UserInfoSaveDialog(this);
        dialog.show();
        // The save choice updates the profile; the other choice leaves without saving.
        dialog.setSaveListener(new MeDetailUpdateClickListener(this, dialog));
        dialog.setCancelListener(new MeDetailLeaveClickListener(this, dialog));
    }

    void saveInfo() {
        // An empty nickname is refused with a toast before any request is made.
        if (StringUtil.isEmpty(nicknameView.getText().toString())) {
            ToastUtil.show(context, "昵称不能为空");
        } else {
            submitInfo();
        }
    }

    void submitInfo() {
        // isLoading stops a second save from starting while one is running.
        if (!isLoading) {
            new SaveUserInfoTask(this).execute();
        }
    }

    /** Leaves without saving. */
    void leaveWithoutSaving() {
        finish();
    }

    void handleSaveResult(JsonNode data) {
        // Null means the save failed, and nothing changes.
        if (data != null) {
            UserSession.setUserInfo(new UserInfo(data));
            showUser();
            ToastUtil.show(context, "保存成功");
            // The screen stays open; the opener gets RESULT_OK once the user leaves.
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any sub-screen that returns OK, whatever its request code, refreshes the fields and
        // passes the result on.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            showUser();
        }
    }
}
