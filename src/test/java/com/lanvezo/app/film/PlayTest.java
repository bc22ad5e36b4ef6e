/*
 * Tests of playback in FilmDetailActivity against TestServer. They cover the pre-roll and then the
 * first episode, pause and resume, and a VIP film that sends the user to login and then to the VIP
 * screen. They also cover the first-use hint, the buffering speed, moving to the next episode when
 * one completes, failure on an unreachable stream, and the position kept when a film is reopened.
 * Each test waits on the player's state rather than on fixed delays.
 */
package com.lanvezo.app.film;

import android.view.View;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.activity.VipActivity;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.server.Accounts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvezo.app.film.Film.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void playsAfterThePreRollAndPauses() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        VideoViewShell player = a.player;
        waitFor(player::IsPlayerPlaying);
        // The pre-roll countdown is checked once playback has started, and the film URL then
        // points at episode 1's file.
        assertEquals("1秒", text(a, R.id.ad_time_textview));
        assertTrue(player.getUrl().endsWith("/media/film/f1001/1_400.mp4"));

        View playPause = a.findViewById(R.id.player_play_pause);
        playPause.performClick();
        // Pausing takes effect at once: the player state and the play icon change without idling
        // the looper.
        assertTrue(player.IsPlayerPaused());
        assertEquals(View.VISIBLE, vis(a, R.id.film_play_icon));
        click(a, R.id.film_play_icon);
        waitFor(() -> vis(a, R.id.film_play_icon) == View.GONE);
        assertTrue(player.IsPlayerPlaying());
    }

    @Test
    public void aVipFilmOffersLoginThenVip() throws Exception {
        FilmDetailActivity a = open("f1009", "大江大河");
        // open already answered the network prompt, so this wait is for the next dialog: one with
        // a visible OK button while the play icon is up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).getVisibility() == View.VISIBLE
                && vis(a, R.id.film_play_icon) == View.VISIBLE);
        assertFalse(a.player.IsPlayerPlaying());
        press(R.id.action_dialog_ok);
        assertEquals(LoginActivity.class.getName(), started(a));
        // After login the user exists but is not VIP, so the same play icon now leads to the VIP
        // screen.
        Accounts.User user = server.server.accounts.create();
        UserSession.setToken(server.server.accounts.issueToken(user));
        click(a, R.id.film_play_icon);
        press(R.id.action_dialog_ok);
        assertEquals(VipActivity.class.getName(), started(a));
        // The user is made VIP on the server and the VIP screen's result comes back with code 0.
        // That is enough for the page to check again and play episode 1.
        // peekNextStartedActivityForResult reads the request without removing it.
        user.vipUntil = System.currentTimeMillis() + 86400000L;
        shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> a.player.getUrl() != null && a.player.getUrl().endsWith("/media/film/f1009/1_400.mp4"));
    }

    @Test
    public void hintBufferingCompletionRetriesAndSavedPosition() throws Exception {
        FilmDetailActivity a = open("f1002", "星空下的约定");
        View hint = a.findViewById(R.id.film_first_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        waitFor(a.player::IsPlayerPlaying);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(DeviceInfo.getVersion(), SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        waitFor(() -> text(a, R.id.film_speed_text).matches("缓冲:\\d+kB/s"));
        // complete() ends the current video, and the page moves on to episode 2.
        a.player.getVideoView().complete();
        waitFor(() -> a.player.getUrl().endsWith("/f1002/2_400.mp4") && a.player.IsPlayerPlaying());
        // Port 1 on loopback refuses connections, so every attempt fails and the page ends on its
        // failure toast with the play icon up.
        a.playFrom("http://127.0.0.1:1/none.mp4", 0);
        waitFor(() -> "网络异常，播放视频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, vis(a, R.id.film_play_icon));
    }

    @Test
    public void leavingAFilmKeepsItsPosition() throws Exception {
        ActivityController<FilmDetailActivity> first = build("f1003", "星河战队");
        press(R.id.action_dialog_ok);
        waitFor(first.get().player::IsPlayerPlaying);
        first.get().player.seekTo(30000);
        idle();
        // pause, stop and destroy take the first page down the way leaving it would. The second
        // page for the same vid must resume at 30 s or later.
        first.pause().stop().destroy();
        idle();
        FilmDetailActivity a = open("f1003", "星河战队");
        waitFor(a.player::IsPlayerPlaying);
        idle();
        assertTrue(a.player.getCurrentPosition() >= 30000);
    }
}
