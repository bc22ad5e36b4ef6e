package com.lanvezo.app.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.BasketballUserActivity;
import com.lanvezo.app.activity.BindMobileActivity;
import com.lanvezo.app.activity.ChangePwdActivity;
import com.lanvezo.app.activity.MeDetailActivity;
import com.lanvezo.app.activity.SetNickNameAndAvatarActivity;
import com.lanvezo.app.activity.VipActivity;
import com.lanvezo.app.activity.WebPageActivity;
import com.lanvezo.server.AccountRoutes;
import com.lanvezo.server.Accounts;

import net.simonvt.datepicker.DatePickDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void bindsAPhone() throws Exception {
        Accounts.User user = loggedIn(server, null, null);
        BindMobileActivity bind = start(BindMobileActivity.class);
        type(bind, R.id.bind_mobile, "13800000004");
        click(bind, R.id.bind_send_code);
        waitForToast("验证码已发送");
        type(bind, R.id.bind_code, AccountRoutes.smsCode(server.server, "13800000004"));
        type(bind, R.id.bind_password, "secret1");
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
        click(detail, R.id.detail_pwd);
        assertEquals("不能修改密码", dialogText(R.id.hint_title));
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
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("生日不能晚于当天", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.detail_birthday);
        pickDate(1990, 4, 20);
        assertEquals("1990-5-20", text(detail, R.id.detail_birthday));
        click(detail, R.id.detail_gender);
        clickInDialog(R.id.sex2);
        assertEquals("女", text(detail, R.id.detail_gender));
        type(detail, R.id.detail_nickname, " ");
        click(detail, R.id.detail_nickname_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.detail_nickname, "新昵称");
        click(detail, R.id.detail_nickname_save);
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
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        clickButton(dialog.getWindow().getDecorView(), "确定");
    }

    private static boolean clickButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
        assertEquals("用户名为空", dialogText(R.id.hint_title));
        type(screen, R.id.migrate_username, "hoopfan");
        click(screen, R.id.migrate_submit);
        assertEquals("密码为空", dialogText(R.id.hint_title));
        type(screen, R.id.migrate_password, "wrong");
        click(screen, R.id.migrate_submit);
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
        assertEquals("老球迷", user.nickname);
        BasketballUserActivity other = start(BasketballUserActivity.class);
        click(other, R.id.migrate_back);
        assertTrue(other.isFinishing());
    }
}
