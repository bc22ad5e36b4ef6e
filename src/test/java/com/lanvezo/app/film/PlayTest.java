package com.lanvezo.app.film;

import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.activity.VipActivity;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.server.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        FilmDetailActivity activity = Film.open("f1001", "星际穿越之旅");
        VideoViewShell player = activity.player;
        // the pre-roll shows first, counts down and then the film starts
        Film.waitFor(() -> activity.findViewById(R.id.film_pre_ad).getVisibility() == View.VISIBLE);
        Film.waitFor(player::IsPlayerPlaying);
        assertEquals(View.GONE, activity.findViewById(R.id.film_pre_ad).getVisibility());
        Film.waitFor(() -> activity.findViewById(R.id.film_loading).getVisibility() == View.GONE);
        assertTrue(player.getUrl().endsWith("/media/film/f1001/1_400.mp4"));

        View playPause = activity.findViewById(R.id.player_play_pause);
        playPause.performClick();
        assertTrue(player.IsPlayerPaused());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.film_play_icon).getVisibility());
        activity.findViewById(R.id.film_play_icon).performClick();
        Film.waitFor(() -> activity.findViewById(R.id.film_play_icon).getVisibility() == View.GONE);
        assertTrue(player.IsPlayerPlaying());
    }

    @Test
    public void aVipFilmOffersLoginThenVip() throws Exception {
        FilmDetailActivity activity = Film.open("f1009", "大江大河");
        Film.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.film_play_icon).getVisibility() == View.VISIBLE);
        assertFalse(activity.player.IsPlayerPlaying());
        Film.press(R.id.action_dialog_ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signed in without VIP: the play button offers VIP again, and then the VIP page opens
        Accounts.User user = server.server.accounts.create();
        UserSession.setToken(server.server.accounts.issueToken(user));
        activity.findViewById(R.id.film_play_icon).performClick();
        Film.press(R.id.action_dialog_ok);
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // once VIP, coming back from the VIP page plays the film
        user.vipUntil = System.currentTimeMillis() + 86400000L;
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, 0, null);
        Film.waitFor(() -> activity.player.getUrl() != null && activity.player.getUrl().endsWith("/media/film/f1009/1_400.mp4"));
    }
}
