/*
 * Drives the account screens as a user would, under Robolectric, against the server started by the
 * TestServer rule. Each test creates or logs in a server-side user, types and taps through Ui,
 * then checks hint dialogs, toasts, the next started activity and the server's Accounts state.
 * Client-side checks show a hint dialog as soon as the click returns. Server answers arrive as
 * toasts only after Ui.waitFor has run the main looper.
 */
package com.lanvezo.app.account;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.*;
import android.widget.*;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.*;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.*;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import net.simonvt.datepicker.DatePickDialog;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public TestServer server = new TestServer();

    @After
    public void removeQqAccount() {
        // Runs after every test and installs null for QQ, undoing the account
        // logsInWithQqThroughTheServer installs, so the next test starts like that test's first
        // tap.
        ShareSDK.installAccount(QQ.NAME, null, null);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        // The server keeps this very object, so assignments to its fields are what a later login
        // is checked against.
        Accounts.User user = server.server.accounts.create();
        user.mobile = "13800000002";
        user.password = "secret1";
        LoginActivity login = start(LoginActivity.class);
        // Seven digits fail the local phone check, so the hint dialog can be read right after the
        // click with no waiting.
        type(login, R.id.login_phone, "1380000");
        click(login, R.id.login_submit);
        assertEquals("手机号格式不正确", dialogText(R.id.hint_title));
        type(login, R.id.login_phone, "13800000002");
        // A three-character password is rejected locally in the same way.
        type(login, R.id.login_password, "123");
        click(login, R.id.login_submit);
        assertEquals("密码格式不正确", dialogText(R.id.hint_title));
        // A well-formed but wrong password does reach the server, so the answer is a toast that
        // needs waiting, and the screen stays open.
        type(login, R.id.login_password, "wrong12");
        click(login, R.id.login_submit);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_submit);
        waitFor(login::isFinishing);
        assertFinishedOk(login);
        // assertSame proves that the token stored by the app maps back to the exact user object
        // created above.
        assertSame(user, server.server.accounts.byToken(UserSession.getToken()));
    }

    @Test
    public void logsInWithQqThroughTheServer() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_qq);
        // With no QQ or WeChat account installed, the refusal toast is already there when the
        // click returns.
        assertEquals("您的手机上未检测到QQ客户端", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_wechat);
        assertEquals("您的手机上未检测到微信客户端", ShadowToast.getTextOfLatestToast());
        // The server-side user made for this QQ identity takes the nickname given here, which is
        // checked below.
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
        // idleFor advances Robolectric's clock: 1 s after sending, the countdown reads 59 s.
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(59s)", text(register, R.id.register_countdown));
        // Another 60 s passes the end of the countdown, and the send button is enabled again.
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.register_send_code).isEnabled());
        type(register, R.id.register_password, "12");
        click(register, R.id.register_submit);
        assertEquals("密码不符合规则", dialogText(R.id.hint_title));
        type(register, R.id.register_password, "secret1");
        click(register, R.id.register_submit);
        assertEquals("验证码不能为空", dialogText(R.id.hint_title));
        // The code is read from the server for this phone, so the submit carries the right one.
        type(register, R.id.register_code, AccountRoutes.smsCode(server.server, "13800000003"));
        click(register, R.id.register_agreement);
        // The agreement opens a web page without finishing the register screen, so submit still
        // works after it.
        assertEquals(WebPageActivity.class, next(register));
        click(register, R.id.register_submit);
        waitFor(register::isFinishing);
        assertFinishedOk(register);
        // The account the server made for the new phone must be the one the app's new token
        // belongs to.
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
        // A single eye tap on the change screen reveals both password fields.
        ChangePwdActivity change = start(ChangePwdActivity.class);
        click(change, R.id.change_eye);
        assertVisible(change.findViewById(R.id.change_old_pwd), true);
        assertVisible(change.findViewById(R.id.change_new_pwd), true);
    }

    private static void assertVisible(Object field, boolean visible) {
        // The mask keeps only the variation bits, so the text class bits do not matter:
        // TYPE_CLASS_TEXT with the password variation still compares equal to
        // TYPE_TEXT_VARIATION_PASSWORD.
        int variation = ((EditText) field).getInputType() & InputType.TYPE_MASK_VARIATION;
        assertEquals(visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD, variation);
    }

    @Test
    public void opensForgotPasswordAndCloses() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        assertEquals(ForgetPwdActivity.class, next(login));
        // Built only to show the screen starts; the close tap afterwards still goes to the login
        // screen.
        start(ForgetPwdActivity.class);
        click(login, R.id.login_close);
        assertTrue(login.isFinishing());
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_close);
        assertTrue(register.isFinishing());
    }

    @Test
    public void bindsAPhone() throws Exception {
        // A user without phone or password, like one from a third-party login.
        Accounts.User user = loggedIn(server, null, null);
        BindMobileActivity bind = start(BindMobileActivity.class);
        type(bind, R.id.bind_mobile, "13800000004");
        click(bind, R.id.bind_send_code);
        waitForToast("验证码已发送");
        type(bind, R.id.bind_code, AccountRoutes.smsCode(server.server, "13800000004"));
        type(bind, R.id.bind_password, "secret1");
        // The agreement starts accepted: this tap clears it, so submit is refused, and the next
        // tap accepts it again.
        click(bind, R.id.bind_agree);
        click(bind, R.id.bind_submit);
        assertEquals("请先同意用户协议", dialogText(R.id.hint_title));
        click(bind, R.id.bind_agree);
        click(bind, R.id.bind_agreement);
        assertEquals(WebPageActivity.class, next(bind));
        click(bind, R.id.bind_submit);
        waitFor(bind::isFinishing);
        assertFinishedOk(bind);
        assertEquals("13800000004", user.mobile);
    }

    @Test
    public void changesThePassword() throws Exception {
        loggedIn(server, null, null);
        MeDetailActivity detail = start(MeDetailActivity.class);
        // A user with no password is stopped before any request.
        click(detail, R.id.detail_pwd);
        assertEquals("不能修改密码", dialogText(R.id.hint_title));
        // A second loggedIn replaces the session with a user who has a phone and password.
        Accounts.User user = loggedIn(server, "13800000005", "oldpass1");
        ChangePwdActivity change = start(ChangePwdActivity.class);
        type(change, R.id.change_old_pwd, "wrong12");
        type(change, R.id.change_new_pwd, "newpass1");
        click(change, R.id.change_submit);
        waitForToast("原密码错误");
        type(change, R.id.change_old_pwd, "oldpass1");
        click(change, R.id.change_submit);
        waitFor(change::isFinishing);
        assertFinishedOk(change);
        assertEquals("newpass1", user.password);
        ChangePwdActivity other = start(ChangePwdActivity.class);
        click(other, R.id.change_cancel);
        assertTrue(other.isFinishing());
    }

    @Test
    public void editsTheProfile() throws Exception {
        Accounts.User user = loggedIn(server, "13800000006", "secret1");
        MeDetailActivity detail = start(MeDetailActivity.class);
        click(detail, R.id.detail_birthday);
        // Months count from 0, so this is 1 January of next year, which is later than today.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("生日不能晚于当天", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.detail_birthday);
        pickDate(1990, 4, 20);
        // Month 4 shows as 5, and the parts carry no zero padding.
        assertEquals("1990-5-20", text(detail, R.id.detail_birthday));
        click(detail, R.id.detail_gender);
        clickInDialog(R.id.sex2);
        assertEquals("女", text(detail, R.id.detail_gender));
        // A lone space counts as an empty nickname.
        type(detail, R.id.detail_nickname, " ");
        click(detail, R.id.detail_nickname_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.detail_nickname, "新昵称");
        click(detail, R.id.detail_nickname_save);
        // Confirming sends nickname, birthday and gender together; the server user gets all three,
        // gender 女 stored as 2.
        clickInDialog(R.id.save);
        waitForToast("保存成功");
        assertEquals("新昵称", user.nickname);
        assertEquals("1990-5-20", user.birthday);
        assertEquals(2, user.gender);
        click(detail, R.id.detail_vip);
        assertEquals(VipActivity.class, next(detail));
        click(detail, R.id.detail_basketball);
        assertEquals(BasketballUserActivity.class, next(detail));
    }

    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be the date picker; any other dialog fails the cast.
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        // The stand-in's buttons row: cancel, OK.
        ((ViewGroup) ((ViewGroup) dialog.getDatePicker().getParent()).getChildAt(1)).getChildAt(1).performClick();
    }

    @Test
    public void setsTheNickname() throws Exception {
        Accounts.User user = loggedIn(server, "13800000007", "secret1");
        SetNickNameAndAvatarActivity screen = start(SetNickNameAndAvatarActivity.class);
        type(screen, R.id.nickname_edit, "");
        click(screen, R.id.nickname_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.nickname_edit, "阿明");
        click(screen, R.id.nickname_save);
        waitFor(screen::isFinishing);
        assertEquals("阿明", user.nickname);
        SetNickNameAndAvatarActivity other = start(SetNickNameAndAvatarActivity.class);
        click(other, R.id.nickname_cancel);
        assertTrue(other.isFinishing());
    }

    @Test
    public void migratesAnOldAccount() throws Exception {
        Accounts.User user = loggedIn(server, "13800000008", "secret1");
        BasketballUserActivity screen = start(BasketballUserActivity.class);
        click(screen, R.id.migrate_submit);
        // An empty username and then an empty password are refused locally with hint dialogs.
        assertEquals("用户名为空", dialogText(R.id.hint_title));
        type(screen, R.id.migrate_username, "hoopfan");
        click(screen, R.id.migrate_submit);
        assertEquals("密码为空", dialogText(R.id.hint_title));
        type(screen, R.id.migrate_password, "wrong");
        click(screen, R.id.migrate_submit);
        // A wrong password reaches the server and comes back as a toast, proving the agreement
        // started accepted.
        waitForToast("用户名或密码错误");
        click(screen, R.id.migrate_agree);
        type(screen, R.id.migrate_password, "court2015");
        click(screen, R.id.migrate_submit);
        assertEquals("请先同意用户迁移规则", dialogText(R.id.hint_title));
        click(screen, R.id.migrate_agree);
        click(screen, R.id.migrate_rules);
        assertEquals(WebPageActivity.class, next(screen));
        click(screen, R.id.migrate_submit);
        waitFor(screen::isFinishing);
        assertFinishedOk(screen);
        // The server answers "hoopfan" with "court2015" by setting the old account's nickname on
        // the logged-in user.
        assertEquals("老球迷", user.nickname);
        BasketballUserActivity other = start(BasketballUserActivity.class);
        click(other, R.id.migrate_back);
        assertTrue(other.isFinishing());
    }

    @Test
    public void opensItsScreens() throws Exception {
        // Logged out: avatar and VIP both send to login.
        MeActivity me = start(MeActivity.class);
        assertEquals("点击登录", text(me, R.id.me_name));
        click(me, R.id.me_avatar);
        assertEquals(LoginActivity.class, next(me));
        click(me, R.id.me_vip);
        assertEquals(LoginActivity.class, next(me));
        click(me, R.id.me_history);
        assertEquals(HistoryActivity.class, next(me));
        click(me, R.id.me_fav);
        assertEquals(FavActivity.class, next(me));
        click(me, R.id.me_download);
        assertEquals(DownloadActivity.class, next(me));
        click(me, R.id.me_setting);
        assertEquals(SettingActivity.class, next(me));
        // List row 3 opens the about screen.
        shadowOf((ListView) me.findViewById(R.id.me_list)).performItemClick(3);
        assertEquals(AboutActivity.class, next(me));

        Accounts.User user = loggedIn(server, "13800000009", "secret1");
        user.nickname = "Tom";
        // Clearing the cached info makes MeActivity request it again.
        UserSession.setUserInfo(null);
        List<Runnable> held = new ArrayList<>();
        // Replaces TestServer's counting executor for the rest of this test: requests are queued
        // in held and do not run, so the profile tap happens while the info is still loading.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MeActivity loggedIn = start(MeActivity.class);
        click(loggedIn, R.id.me_profile);
        assertEquals("正在请求用户信息，请稍后", ShadowToast.getTextOfLatestToast());
        // The held requests run on the test thread, and waitFor then delivers their replies until
        // the name shows.
        held.forEach(Runnable::run);
        waitFor(() -> "Tom".equals(text(loggedIn, R.id.me_name)));
        click(loggedIn, R.id.me_profile);
        assertEquals(MeDetailActivity.class, next(loggedIn));
        click(loggedIn, R.id.me_vip);
        assertEquals(VipActivity.class, next(loggedIn));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void screensTallerThanAPhoneScrollToTheirLowRows() throws Exception {
        // The qualifiers give a 360×640 dp screen, smaller than these layouts.
        loggedIn(server, null, null);
        VipActivity vip = start(VipActivity.class);
        // Waiting for both server packages gives the VIP screen its full height before it is
        // scrolled.
        waitFor(() -> ((ViewGroup) vip.findViewById(R.id.vip_packages)).getChildCount() == 2);
        assertEquals(VipActivity.class, next(tapBelowTheScreen(start(MeDetailActivity.class), R.id.detail_vip)));
        tapBelowTheScreen(start(LoginActivity.class), R.id.login_wechat);
        assertEquals("您的手机上未检测到微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(WebPageActivity.class, next(tapBelowTheScreen(start(RegisterActivity.class), R.id.register_agreement)));
        assertEquals(WebPageActivity.class, next(tapBelowTheScreen(start(BindMobileActivity.class), R.id.bind_agreement)));
        assertEquals(WebPageActivity.class, next(tapBelowTheScreen(vip, R.id.vip_agreement)));
    }

    /** The screen is taller than the phone's; scrolled to its end, the row shows whole and a tap on it reaches it. */
    private static Activity tapBelowTheScreen(Activity activity, int id) {
        // The content's first child must be a ScrollView, or the cast fails.
        ScrollView scroll = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Being able to scroll down proves the layout is taller than the screen.
        assertTrue(scroll.canScrollVertically(1));
        // Scrolling by the child's full height goes past the end; ScrollView clamps it to the
        // bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.findViewById(id);
        Rect seen = new Rect();
        // The visible part equals the full height only when the row is wholly on screen.
        assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A touch down and up at the row's on-screen centre goes through hit testing, unlike
            // performClick, so it proves the scrolled row really gets the tap.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void logsOutOnTheServer() throws Exception {
        loggedIn(server, "13800000010", "secret1");
        String token = UserSession.getToken();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_logout);
        clickInDialog(R.id.action_dialog_ok);
        waitForToast("注销成功");
        // Logout removes the token on the server and clears it in the app.
        assertNull(server.server.accounts.byToken(token));
        assertEquals("", UserSession.getToken());
    }
}
