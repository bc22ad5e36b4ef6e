/*
 * Signs the user in with a phone number and password or through a third-party platform account,
 * and returns RESULT_OK to the opener on success. The submit button runs LoginAccountTask.
 * authorize asks the platform for its user, then runs LoginThirdPartyTask with the platform's
 * reply, name and user id. finishWithUser is shared with other account screens: it stores the
 * token and user in UserSession, shows a message and closes the screen.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.ToastUtil;

import java.util.HashMap;

/** 登录: phone and password, or a QQ/WeChat account; returns RESULT_OK once logged in. */
public class LoginActivity extends Activity {
    Context context;
    EditText phoneInput;
    EditText passwordInput;
    boolean requesting;
    TaskResult taskResult;
    boolean passwordVisible;
    private TextView eyeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        phoneInput = (EditText) findViewById(R.id.login_phone);
        passwordInput = (EditText) findViewById(R.id.login_password);
        eyeView = (TextView) findViewById(R.id.login_eye);
        findViewById(R.id.login_qq).setOnClickListener(new LoginQqClickListener(this));
        findViewById(R.id.login_wechat).setOnClickListener(new LoginWechatClickListener(this));
        findViewById(R.id.login_register).setOnClickListener(new LoginRegisterClickListener(this));
        findViewById(R.id.login_forget).setOnClickListener(new LoginForgetPwdClickListener(this));
        eyeView.setOnClickListener(new LoginPasswordToggleListener(this));
        findViewById(R.id.login_submit).setOnClickListener(new LoginSubmitClickListener(this));
        findViewById(R.id.login_close).setOnClickListener(new LoginCloseClickListener(this));
    }

    void submitLogin() {
        new LoginAccountTask(this).execute();
    }

    /** The platform's user profile, as JSON, for the server. */
    String encodeUserInfo(HashMap userMap) {
        try {
            return new ObjectMapper().writeValueAsString(userMap);
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Asks the platform for its user; when it answers, logs in on the server with that account. */
    void authorize(Platform platform) {
        // The listener must be set before showUser, because the platform answers through it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform p, int action, final HashMap<String, Object> res) {
                // The callbacks are not assumed to run on the UI thread, so the task is started
                // there; the user id comes from the platform's stored account data.
                runOnUiThread(() -> new LoginThirdPartyTask(LoginActivity.this, res, p.getName(), p.getDb().getUserId()).execute());
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                runOnUiThread(() -> ToastUtil.show(context, "授权失败"));
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(() -> ToastUtil.show(context, "授权已取消"));
            }
        });
        // Starts the request; the result arrives only through the listener set above.
        platform.showUser(null);
    }

    /** The login reply's data node (null when the request failed and its error was shown). */
    void handleLoginResult(JsonNode data) {
        // Null means the failure was already shown, so the screen stays open for another try.
        if (data != null) {
            finishWithUser(this, data, "登录成功");
        }
    }

    /** An account screen's reply: keeps the user (and the token of a login), shows the message, returns RESULT_OK. */
    static void finishWithUser(Activity screen, JsonNode data, String message) {
        // Only login replies carry a token; a reply without one keeps the current token and only
        // refreshes the user info.
        if (data.has("token")) {
            UserSession.setToken(data.path("token").asText());
        }
        UserSession.setUserInfo(new UserInfo(data));
        ToastUtil.show(screen, message);
        // RESULT_OK tells the opener, which started this screen for a result, that a user is now
        // logged in.
        screen.setResult(RESULT_OK);
        screen.finish();
    }

    void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        showPasswords(eyeView, visible, passwordInput);
    }

    /** Shows or hides a screen's password fields; the eye names what a tap does next. */
    static void showPasswords(TextView eye, boolean visible, EditText... inputs) {
        for (EditText input : inputs) {
            // The text class with the visible-password variation shows the characters, and the
            // plain password variation masks them; the whole input type is replaced each time.
            input.setInputType(InputType.TYPE_CLASS_TEXT
                    | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
        // The eye names the opposite action: while the text is visible it offers hide.
        eye.setText(visible ? R.string.account_hide : R.string.account_show);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registering logs the new user in.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
