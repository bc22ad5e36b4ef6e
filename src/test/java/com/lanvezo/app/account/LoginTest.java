package com.lanvezo.app.account;

import android.text.InputType;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.ChangePwdActivity;
import com.lanvezo.app.activity.ForgetPwdActivity;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.activity.RegisterActivity;
import com.lanvezo.app.activity.WebPageActivity;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.AccountRoutes;
import com.lanvezo.server.Accounts;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestServer server = new TestServer();

    @After
    public void removeQqAccount() {
        ShareSDK.installAccount(QQ.NAME, null, null);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        Accounts.User user = server.server.accounts.create();
        user.mobile = "13800000002";
        user.password = "secret1";
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone, "1380000");
        click(login, R.id.login_submit);
        assertEquals("手机号格式不正确", dialogText(R.id.hint_title));
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_password, "123");
        click(login, R.id.login_submit);
        assertEquals("密码格式不正确", dialogText(R.id.hint_title));
        type(login, R.id.login_password, "wrong12");
        click(login, R.id.login_submit);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_submit);
        waitFor(login::isFinishing);
        assertFinishedOk(login);
        assertSame(user, server.server.accounts.byToken(UserSession.getToken()));
    }

    @Test
    public void logsInWithQqThroughTheServer() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_qq);
        assertEquals("您的手机上未检测到QQ客户端", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_wechat);
        assertEquals("您的手机上未检测到微信客户端", ShadowToast.getTextOfLatestToast());
        ShareSDK.installAccount(QQ.NAME, "qq-1", "小明");
        click(login, R.id.login_qq);
        waitFor(login::isFinishing);
        assertFinishedOk(login);
        assertEquals("小明", server.server.accounts.byToken(UserSession.getToken()).nickname);
    }

    @Test
    public void registersWithTheServersSmsCode() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_phone, "12345");
        click(register, R.id.register_send_code);
        assertEquals("手机号不合法", dialogText(R.id.hint_title));
        type(register, R.id.register_phone, "13800000003");
        click(register, R.id.register_send_code);
        waitForToast("验证码已发送");
        assertFalse(register.findViewById(R.id.register_send_code).isEnabled());
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(59s)", text(register, R.id.register_countdown));
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.register_send_code).isEnabled());
        type(register, R.id.register_password, "12");
        click(register, R.id.register_submit);
        assertEquals("密码不符合规则", dialogText(R.id.hint_title));
        type(register, R.id.register_password, "secret1");
        click(register, R.id.register_submit);
        assertEquals("验证码不能为空", dialogText(R.id.hint_title));
        type(register, R.id.register_code, AccountRoutes.smsCode(server.server, "13800000003"));
        click(register, R.id.register_agreement);
        assertEquals(WebPageActivity.class, next(register));
        click(register, R.id.register_submit);
        waitFor(register::isFinishing);
        assertFinishedOk(register);
        assertSame(server.server.accounts.byMobile("13800000003"), server.server.accounts.byToken(UserSession.getToken()));
    }

    @Test
    public void showsAndHidesPasswords() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_eye);
        assertVisible(login.findViewById(R.id.login_password), true);
        click(login, R.id.login_eye);
        assertVisible(login.findViewById(R.id.login_password), false);
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_eye);
        assertVisible(register.findViewById(R.id.register_password), true);
        ChangePwdActivity change = start(ChangePwdActivity.class);
        click(change, R.id.change_eye);
        assertVisible(change.findViewById(R.id.change_old_pwd), true);
        assertVisible(change.findViewById(R.id.change_new_pwd), true);
    }

    private static void assertVisible(Object field, boolean visible) {
        int variation = ((EditText) field).getInputType() & InputType.TYPE_MASK_VARIATION;
        assertEquals(visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD, variation);
    }

    @Test
    public void opensForgotPasswordAndCloses() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        assertEquals(ForgetPwdActivity.class, next(login));
        start(ForgetPwdActivity.class);
        click(login, R.id.login_close);
        assertTrue(login.isFinishing());
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_close);
        assertTrue(register.isFinishing());
    }
}
