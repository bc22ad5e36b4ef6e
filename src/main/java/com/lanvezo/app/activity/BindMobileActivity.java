/*
 * Binds a phone to the logged-in account in two steps. sendVerifyCode requests an SMS code for the
 * typed number, then bindMobile runs BindMobileTask, gated by the agreement tick.
 * BindMobileResultCallback closes the screen once the server accepts.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.request.SmsCodeRequest;
import com.lanvezo.app.util.ToastUtil;

/** 绑定手机: binds a phone, with a password and the SMS code, to the logged-in account. */
public class BindMobileActivity extends Activity {
    /**
     * Static, so it refers to the most recently created instance; the code-sent toast and the hint
     * dialog use it.
     */
    static Context context;
    EditText mobileEdit;
    EditText passwordEdit;
    EditText codeEdit;
    TaskResult taskResult;
    boolean isBinding;
    boolean checked;
    private TextView agreeView;
    private TextView sendCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        context = this;
        mobileEdit = (EditText) findViewById(R.id.bind_mobile);
        passwordEdit = (EditText) findViewById(R.id.bind_password);
        codeEdit = (EditText) findViewById(R.id.bind_code);
        agreeView = (TextView) findViewById(R.id.bind_agree);
        sendCodeView = (TextView) findViewById(R.id.bind_send_code);
        sendCodeView.setOnClickListener(new BindMobileSendCodeListener(this));
        findViewById(R.id.bind_agreement).setOnClickListener(new BindMobileAgreementListener(this));
        findViewById(R.id.bind_paid_service).setOnClickListener(new BindMobilePaidServiceListener(this));
        agreeView.setOnClickListener(new BindMobileToggleListener(this));
        findViewById(R.id.bind_submit).setOnClickListener(new BindMobileSubmitListener(this));
        findViewById(R.id.bind_close).setOnClickListener(new BindMobileCloseListener(this));
        // Placed after the agreeView lookup, since setChecked writes that view's text; the screen
        // opens agreed.
        setChecked(true);
    }

    /** The "I agree" tick. */
    void setChecked(boolean checked) {
        this.checked = checked;
        agreeView.setText(checked ? R.string.account_agreed : R.string.account_not_agreed);
    }

    void sendVerifyCode() {
        // Disabled until a reply arrives, so taps meanwhile send no second code request; the
        // callback enables it again whatever the outcome.
        sendCodeView.setEnabled(false);
        SmsCodeRequest request = new SmsCodeRequest(this);
        // The number goes out as typed, with no check here.
        request.setMobile(mobileEdit.getText().toString());
        RequestHelper.send(this, request, (root, data) -> {
            sendCodeView.setEnabled(true);
            // A null data means no code was sent; only the button comes back.
            if (data != null) {
                ToastUtil.show(context, "验证码已发送");
            }
        });
    }

    void bindMobile() {
        if (!checked) {
            // Without the tick, only the hint asking to agree to the user agreement first shows.
            // While isBinding is true, a tap starts nothing.
            new UserHintDialog(context, "请先同意用户协议").show();
        } else if (!isBinding) {
            new BindMobileTask(this).execute();
        }
    }
}
