/*
 * Drives a VIP-only live channel through its restriction flow against the test server. Opening it
 * shows the restriction hint and leaves the play URL null. One button starts login or VIP
 * purchase, depending on whether a session token is set. Returning from VIP purchase plays the
 * stream only once the server-side account has become VIP. The test edits that account directly
 * through the TestServer rule.
 */
package com.lanvezo.app.live;

import android.app.Activity;
import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.activity.VipActivity;
import com.lanvezo.app.activity.ZhiboDetailActivity;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRestrictionTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void vipChannelAsksForLoginThenVipAndPlaysOnceTheUserIsVip() {
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 1, 0);
        // The prompt raised on opening is answered with true before the test waits for the hint.
        Live.answerPrompt(true);
        View hint = detail.findViewById(R.id.live_restriction);
        Live.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertNull(detail.playUrl);

        Live.click(detail.findViewById(R.id.live_login_or_vip));
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // With no session, the button starts login for a result with request code 1. Once a token
        // is set below, the same button starts VIP with request code 2, so the screen picks its
        // target from the session state.
        assertEquals(1, login.requestCode);

        Accounts.User user = server.server.accounts.create();
        UserSession.setToken(server.server.accounts.issueToken(user));
        Live.click(detail.findViewById(R.id.live_login_or_vip));
        ShadowActivity.IntentForResult vip = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(2, vip.requestCode);

        // still no VIP: coming back keeps the channel closed
        shadowOf(detail).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);
        Live.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertNull(detail.playUrl);

        // 86400_000 ms is 24 × 3600 × 1000, so this makes the account VIP for one day. The result
        // is delivered only after this change, so the screen's recheck sees it.
        user.vipUntil = System.currentTimeMillis() + 86400_000L;
        shadowOf(detail).receiveResult(vip.intent, Activity.RESULT_OK, null);
        Live.waitFor(() -> hint.getVisibility() == View.GONE && detail.playUrl != null);
        // Only the suffix is checked, because the host part is the test server's URL.
        assertEquals(true, detail.playUrl.endsWith("/live/stream/film1.m3u8"));
    }
}
