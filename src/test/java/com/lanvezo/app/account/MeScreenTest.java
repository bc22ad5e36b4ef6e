package com.lanvezo.app.account;

import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.AboutActivity;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.activity.FavActivity;
import com.lanvezo.app.activity.HistoryActivity;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.activity.MeActivity;
import com.lanvezo.app.activity.MeDetailActivity;
import com.lanvezo.app.activity.SettingActivity;
import com.lanvezo.app.activity.VipActivity;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreenTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void opensItsScreens() throws Exception {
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
        shadowOf((ListView) me.findViewById(R.id.me_list)).performItemClick(3);
        assertEquals(AboutActivity.class, next(me));

        Accounts.User user = loggedIn(server, "13800000009", "secret1");
        user.nickname = "Tom";
        UserSession.setUserInfo(null);
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MeActivity loggedIn = start(MeActivity.class);
        click(loggedIn, R.id.me_profile);
        assertEquals("正在请求用户信息，请稍后", ShadowToast.getTextOfLatestToast());
        held.forEach(Runnable::run);
        waitFor(() -> "Tom".equals(text(loggedIn, R.id.me_name)));
        click(loggedIn, R.id.me_profile);
        assertEquals(MeDetailActivity.class, next(loggedIn));
        click(loggedIn, R.id.me_vip);
        assertEquals(VipActivity.class, next(loggedIn));
    }
}
