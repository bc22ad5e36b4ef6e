package com.lanvezo.app.account;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.SettingActivity;
import com.lanvezo.app.user.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void logsOutOnTheServer() throws Exception {
        loggedIn(server, "13800000010", "secret1");
        String token = UserSession.getToken();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_logout);
        clickInDialog(R.id.action_dialog_ok);
        waitForToast("注销成功");
        assertNull(server.server.accounts.byToken(token));
        assertEquals("", UserSession.getToken());
    }
}
