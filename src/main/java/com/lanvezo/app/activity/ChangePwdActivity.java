/*
 * Takes the old and new password and runs ChangePwdTask on submit; ChangePwdResultCallback closes
 * the screen once the server accepts. The eye toggle shows or hides both fields together.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;

/** 修改密码: old and new password. */
public class ChangePwdActivity extends Activity {
    /**
     * Typed as Context, although it holds this activity.
     */
    Context activity;
    EditText oldPwdInput;
    EditText newPwdInput;
    TaskResult changeResult;
    boolean isChanging;
    boolean isPwdVisible;
    private TextView eyeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        activity = this;
        oldPwdInput = (EditText) findViewById(R.id.change_old_pwd);
        newPwdInput = (EditText) findViewById(R.id.change_new_pwd);
        eyeView = (TextView) findViewById(R.id.change_eye);
        findViewById(R.id.change_cancel).setOnClickListener(new ChangePwdCancelListener(this));
        eyeView.setOnClickListener(new PasswordVisibilityListener(this));
        findViewById(R.id.change_submit).setOnClickListener(new ChangePwdSubmitListener(this));
        findViewById(R.id.change_close).setOnClickListener(new ChangePwdCloseListener(this));
    }

    void setPwdVisible(boolean visible) {
        // isPwdVisible records the current state, and both fields and the eye view change together
        // through LoginActivity.showPasswords.
        isPwdVisible = visible;
        LoginActivity.showPasswords(eyeView, visible, oldPwdInput, newPwdInput);
    }

    void startChangePwd() {
        // While isChanging is true, a submit starts no second request.
        if (!isChanging) {
            new ChangePwdTask(this).execute(new String[0]);
        }
    }

    void closePage() {
        finish();
    }
}
