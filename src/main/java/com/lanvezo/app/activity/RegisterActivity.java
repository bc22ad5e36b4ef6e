package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.request.SmsCodeRequest;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.ToastUtil;

/** 注册: phone, the SMS code the server sends, and a password; the new user is logged in. */
public class RegisterActivity extends Activity {
    static Context context;
    EditText phoneInput;
    EditText passwordInput;
    EditText codeInput;
    boolean passwordVisible;
    int countdownSeconds;
    TextView countdownText;
    Handler handler = new Handler(Looper.getMainLooper());
    TextView sendCodeButton;
    boolean registering;
    TaskResult taskResult;
    private TextView eyeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        phoneInput = (EditText) findViewById(R.id.register_phone);
        passwordInput = (EditText) findViewById(R.id.register_password);
        codeInput = (EditText) findViewById(R.id.register_code);
        countdownText = (TextView) findViewById(R.id.register_countdown);
        sendCodeButton = (TextView) findViewById(R.id.register_send_code);
        eyeView = (TextView) findViewById(R.id.register_eye);
        sendCodeButton.setOnClickListener(new RegisterSubmitListener(this));
        findViewById(R.id.register_agreement).setOnClickListener(new UserAgreementClickListener(this));
        findViewById(R.id.register_paid_service).setOnClickListener(new PaidServiceClickListener(this));
        eyeView.setOnClickListener(new PasswordToggleListener(this));
        findViewById(R.id.register_submit).setOnClickListener(new RegisterValidateListener(this));
        findViewById(R.id.register_close).setOnClickListener(new RegisterCloseListener(this));
    }

    void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        eyeView.setText(visible ? R.string.account_hide : R.string.account_show);
    }

    /** Asks the server for an SMS code; once sent, the button waits out a 60 s countdown. */
    void requestVerifyCode() {
        sendCodeButton.setEnabled(false);
        SmsCodeRequest request = new SmsCodeRequest(this);
        request.setMobile(phoneInput.getText().toString());
        RequestHelper.send(this, request, (root, data) -> {
            if (data == null) {
                sendCodeButton.setEnabled(true);
                return;
            }
            ToastUtil.show(context, "验证码已发送");
            countdownSeconds = 60;
            countdownText.setText("(60s)");
            countdownText.setVisibility(View.VISIBLE);
            handler.postDelayed(new RegisterCountdownRunnable(this), 1000);
        });
    }

    void doRegister() {
        if (!registering) {
            new RegisterTask(this).execute();
        }
    }

    void handleRegisterResult(JsonNode data) {
        if (data == null) {
            return;
        }
        UserSession.setToken(data.path("token").asText());
        UserSession.setUserInfo(new UserInfo(data));
        ToastUtil.show(context, "注册成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
