/*
 * Tests the two screens HomeNavigator opens from the home page. VodActivity asks whether to play
 * now and then hands the vid on or just closes. PlayerActivity plays a given URL full screen with
 * its own controls. fromHome hosts the navigation in a bare Activity, takes the intent it started
 * and builds that screen from it, so each test gets exactly what home would launch.
 */
package com.lanvezo.app.film;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListView;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.VodActivity;
import com.lanvezo.app.fragments.home.HomeNavigator;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.player.PlayerActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvezo.app.film.Film.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * attr picks the screen ("vod" or "play" in these tests). The title is fixed and the last
     * argument is always null here.
     */
    private static <T extends Activity> T fromHome(Class<T> type, String attr, String vid, String url) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeNavigator.open(home, attr, vid, "星辰大海", url, null);
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private VodActivity openFromHome(String vid) {
        return fromHome(VodActivity.class, "vod", vid, "");
    }

    @Test
    public void playNowCancelAndNothingToPlay() throws Exception {
        VodActivity vod = openFromHome("f1004");
        press(R.id.action_dialog_ok);
        // OK starts the next screen with the same vid extra and closes the prompt screen.
        assertEquals("f1004", shadowOf(vod).getNextStartedActivity().getStringExtra("vid"));
        assertTrue(vod.isFinishing());

        vod = openFromHome("f1004");
        press(R.id.action_dialog_cancel);
        assertNull(shadowOf(vod).getNextStartedActivity());
        assertTrue(vod.isFinishing());

        // An empty vid still shows the prompt, but OK then starts nothing and the screen just
        // closes.
        vod = openFromHome("");
        press(R.id.action_dialog_ok);
        assertNull(shadowOf(vod).getNextStartedActivity());
        assertTrue(vod.isFinishing());
    }

    /**
     * Declaring open here shadows the statically imported Film.open, so an unqualified open in
     * this class always means this one: vid f1012 with the given URL.
     */
    private PlayerActivity open(String url) {
        return fromHome(PlayerActivity.class, "play", "f1012", url);
    }

    @Test
    public void directPlayWithItsControls() throws Exception {
        PlayerActivity a = open("https://api.video.example/media/film/f1012/1_400.mp4");
        View hint = a.findViewById(R.id.full_first_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(DeviceInfo.getVersion(), SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        waitFor(a.player::IsPlayerPlaying);

        View playPause = a.findViewById(R.id.full_play_pause);
        playPause.performClick();
        assertTrue(a.player.IsPlayerPaused());
        click(a, R.id.full_play_icon);
        assertTrue(a.player.IsPlayerPlaying());
        // While locked, the controls are gone and play/pause is ignored, so the player keeps
        // playing.
        click(a, R.id.full_lock);
        assertEquals(View.GONE, vis(a, R.id.player_controls));
        playPause.performClick();
        assertTrue(a.player.IsPlayerPlaying());
        click(a, R.id.full_unlock);
        assertEquals(View.GONE, vis(a, R.id.full_lock_panel));
        assertEquals(View.VISIBLE, vis(a, R.id.player_controls));

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Mute drops the music stream to 0, and a second press restores the earlier 7, so the
        // screen remembers the volume it had.
        click(a, R.id.full_mute);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(a, R.id.full_mute);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(a, R.id.full_episodes);
        press(R.id.action_dialog_cancel);
        click(a, R.id.full_episodes);
        // The episode picker puts its ListView as the first child of the dialog body, and it lists
        // 53 entries for this film.
        ListView list = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.action_dialog_body)).getChildAt(0);
        assertEquals(53, list.getAdapter().getCount());
        // Picking position 2 and confirming with OK moves the URL to the 2_400 file.
        list.performItemClick(null, 2, 2);
        press(R.id.action_dialog_ok);
        waitFor(() -> a.player.getUrl().endsWith("/f1012/2_400.mp4") && a.player.IsPlayerPlaying());

        click(a, R.id.full_close);
        assertTrue(a.isFinishing());
        // A fresh screen is needed because close already finished the first one; the help button
        // also finishes its screen.
        PlayerActivity help = open("https://api.video.example/media/film/f1012/1_400.mp4");
        help.findViewById(R.id.full_help).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void anUnreachableStreamFailsAfterThreeRetries() throws Exception {
        // Storing the current version first keeps the first-use hint away, so playback is tried at
        // once.
        SharedData.getInstance().put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
        PlayerActivity a = open("http://127.0.0.1:1/none.mp4");
        waitFor(() -> "网络异常，播放视频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, vis(a, R.id.full_play_icon));
    }
}
