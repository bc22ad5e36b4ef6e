/*
 * Registers a user with a phone number, an SMS code and a password. onCreate binds the inputs and
 * attaches one listener object per control. The send-code listener calls requestVerifyCode, which
 * disables the button, sends SmsCodeRequest and, on success, starts a one-second countdown through
 * the main-thread handler and RegisterCountdownRunnable. doRegister starts RegisterTask unless
 * registering is set, and handleRegisterResult finishes with the new user; onDestroy removes every
 * pending countdown step.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.request.SmsCodeRequest;
import com.lanvezo.app.util.ToastUtil;

/** 注册: phone, the SMS code the server sends, and a password; the new user is logged in. */
public class RegisterActivity extends Activity {
    /**
     * Static and set in onCreate; listeners such as RegisterSendCodeListener read it to build
     * their dialogs.
     */
    static Context context;
    EditText phoneInput;
    EditText passwordInput;
    EditText codeInput;
    boolean passwordVisible;
    /**
     * Seconds left in the resend countdown; set to 60 when a code has been sent.
     */
    int countdownSeconds;
    TextView countdownText;
    /**
     * Bound to the main looper, so posted countdown steps run on the UI thread and may touch
     * views.
     */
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
        sendCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
        findViewById(R.id.register_agreement).setOnClickListener(new UserAgreementClickListener(this));
        findViewById(R.id.register_paid_service).setOnClickListener(new PaidServiceClickListener(this));
        eyeView.setOnClickListener(new PasswordToggleListener(this));
        findViewById(R.id.register_submit).setOnClickListener(new RegisterValidateListener(this));
        findViewById(R.id.register_close).setOnClickListener(new RegisterCloseListener(this));
    }

    /**
     * The flag and the views change together; LoginActivity.showPasswords applies the visibility
     * to passwordInput and the eye view.
     */
    void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        LoginActivity.showPasswords(eyeView, visible, passwordInput);
    }

    /** Asks the server for an SMS code; once sent, the button waits out a 60 s countdown. */
    void requestVerifyCode() {
        // Disabled before sending, so a second tap cannot send another request while this one is
        // open.
        sendCodeButton.setEnabled(false);
        SmsCodeRequest request = new SmsCodeRequest(this);
        request.setMobile(phoneInput.getText().toString());
        RequestHelper.send(this, request, (root, data) -> {
            // No data means the request failed: the button is enabled again for a retry and no
            // countdown starts.
            if (data == null) {
                sendCodeButton.setEnabled(true);
                return;
            }
            ToastUtil.show(context, "验证码已发送");
            countdownSeconds = 60;
            countdownText.setText("(60s)");
            countdownText.setVisibility(View.VISIBLE);
            // The first step runs one second after the text shows (60s); the remaining steps are
            // left to RegisterCountdownRunnable.
            handler.postDelayed(new RegisterCountdownRunnable(this), 1000);
        });
    }

    void doRegister() {
        // A tap while registering is true starts no second task.
        if (!registering) {
            new RegisterTask(this).execute();
        }
    }

    void handleRegisterResult(JsonNode data) {
        // Null data ends with no action, leaving the form as it was for another try.
        if (data != null) {
            LoginActivity.finishWithUser(this, data, "注册成功");
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes all callbacks and messages, including a countdown step still
        // waiting to run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
