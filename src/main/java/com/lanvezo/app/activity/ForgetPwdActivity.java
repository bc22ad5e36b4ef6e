/*
 * Shows the forgotten-password layout and has no logic of its own.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvezo.app.R;

/** 忘记密码: a plain screen that the login screen opens. */
public class ForgetPwdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }
}
