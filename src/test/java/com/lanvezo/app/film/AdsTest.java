/*
 * Opens the film detail screen and checks two ad paths. For the pre-roll, the server's first
 * _AID_PLAYER_PRE material is changed to an mp4 before opening. The clip is then cached and shown
 * while the main player waits. The test fires the VideoView's own prepared and completion
 * listeners with a shadow MediaPlayer to drive playback. For the pause ad, pausing in full screen
 * shows it, and its close and play buttons both hide it, leaving the player paused or playing.
 */
package com.lanvezo.app.film;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.LoginActivity;
import com.lanvezo.app.util.AdClickHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static com.lanvezo.app.film.Film.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void videoPreRollWithItsVipOffer() throws Exception {
        // Edited in place before open, so the screen's ad request receives an mp4 material with
        // this url.
        ObjectNode material = (ObjectNode) server.server.data.path("film_ad").path("_AID_PLAYER_PRE").path("").get(0);
        material.put("type", "mp4").put("url", "/media/film/ad/pre.mp4");
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        VideoView clip = a.findViewById(R.id.adPlayer);
        waitFor(() -> clip.getVisibility() == View.VISIBLE);
        // The clip must be cached in the ad cache folder under its file name before it plays.
        assertTrue(new File(AdClickHandler.getAdCacheDir(), "pre.mp4").isFile());
        assertEquals(View.VISIBLE, vis(a, R.id.film_pre_ad));
        assertFalse(a.player.IsPlayerPlaying());

        // Registers a 5000 ms clip for data source clip so the shadow player can prepare it;
        // passing it to the captured listener starts playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("clip");
        mp.prepare();
        shadowOf(clip).getOnPreparedListener().onPrepared(mp);
        assertTrue(mp.isPlaying());
        View time = a.findViewById(R.id.ad_time_textview);
        // Tapping the countdown offers VIP: cancel keeps the ad on screen, while OK opens login.
        time.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_cancel).performClick();
        assertEquals(View.VISIBLE, vis(a, R.id.film_pre_ad));
        time.performClick();
        press(R.id.action_dialog_ok);
        assertEquals(LoginActivity.class.getName(), started(a));

        // Completion hides the clip, the main player then starts, and the pre-roll overlay goes.
        shadowOf(clip).getOnCompletionListener().onCompletion(mp);
        assertEquals(View.GONE, clip.getVisibility());
        waitFor(a.player::IsPlayerPlaying);
        assertEquals(View.GONE, vis(a, R.id.film_pre_ad));
    }

    @Test
    public void pauseAdInFullScreen() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        waitFor(a.player::IsPlayerPlaying);
        View pauseAd = a.findViewById(R.id.film_pause_ad);
        click(a, R.id.player_fullscreen);
        // In full screen, pausing raises the pause ad.
        click(a, R.id.player_play_pause);
        waitFor(() -> pauseAd.getVisibility() == View.VISIBLE);
        click(a, R.id.ad_close_image);
        assertEquals(View.GONE, pauseAd.getVisibility());
        // Closing the ad leaves playback paused.
        assertTrue(a.player.IsPlayerPaused());

        // Two presses resume and pause again, which brings the ad back to test its play button.
        click(a, R.id.player_play_pause);
        click(a, R.id.player_play_pause);
        waitFor(() -> pauseAd.getVisibility() == View.VISIBLE);
        click(a, R.id.ad_play_image);
        assertEquals(View.GONE, pauseAd.getVisibility());
        assertTrue(a.player.IsPlayerPlaying());
    }
}
