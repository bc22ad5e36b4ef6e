/*
 * Drives CachePlayerActivity under Robolectric with local files. open builds the player from an
 * intent carrying a file path and a title and takes it through setup. The first test checks the
 * hint, then reopens the file and walks through play and pause, stop and resume, muting with the
 * real stream volume, lock and unlock, and completion, which closes the screen. The second opens a
 * missing file and expects a toast and finish, then taps play on a player started with no path.
 */
package com.lanvezo.app.downloads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.player.CachePlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline player: hint, play and pause, stop and resume, mute, lock, completion, a broken file. */
@RunWith(RobolectricTestRunner.class)
public class CachePlayerTest {
    @Rule
    public TestServer server = new TestServer();

    private static CachePlayerActivity open(String path) {
        return Robolectric.buildActivity(CachePlayerActivity.class,
                new Intent().putExtra("VIDEO_PATH", path).putExtra("VIDEO_NAME", "长歌 第1集")).setup().get();
    }

    @Test
    public void playsTheFileWithItsControlsAndClosesAtTheEnd() throws Exception {
        // The file lies under DownloadFileUtil.downloadDir, and the player is given its full path.
        String path = Downloads.writeFile(new File(DownloadFileUtil.downloadDir, "951/1/长歌.mp4"), 10).getPath();
        // Only create() runs here, unlike open(), and the hint is visible straight after it.
        CachePlayerActivity player = Robolectric.buildActivity(CachePlayerActivity.class,
                new Intent().putExtra("VIDEO_PATH", path).putExtra("VIDEO_NAME", "长歌 第1集")).create().get();
        View hint = player.findViewById(R.id.cache_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        VideoViewShell video = player.findViewById(R.id.cache_player);
        TestServer.waitFor(video::IsPlayerPlaying);
        // The reopened player shows no hint: the tap above dismissed it for later openings too.
        player.finish();

        player = open(path);
        VideoViewShell second = player.findViewById(R.id.cache_player);
        assertEquals(View.GONE, player.findViewById(R.id.cache_hint).getVisibility());
        TestServer.waitFor(second::IsPlayerPlaying);
        assertEquals(View.VISIBLE, player.findViewById(R.id.cache_control_panel).getVisibility());
        TextView playPause = player.findViewById(R.id.cache_play_pause);
        playPause.performClick();
        assertTrue(second.IsPlayerPaused());
        // Pausing brings up the large play icon.
        assertEquals(View.VISIBLE, player.findViewById(R.id.cache_play_icon).getVisibility());
        playPause.performClick();
        assertTrue(second.IsPlayerPlaying());
        player.findViewById(R.id.cache_pause).performClick();
        player.findViewById(R.id.cache_resume).performClick();
        assertTrue(second.IsPlayerPlaying());
        player.findViewById(R.id.cache_stop).performClick();
        assertTrue(second.IsPlayerStop());
        player.findViewById(R.id.cache_resume).performClick();
        // Resuming after stop needs waiting until playback restarts, unlike resuming after pause,
        // which holds at once.
        TestServer.waitFor(second::IsPlayerPlaying);

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set first, so muting to 0 and unmuting back to 5 can both be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View volume = player.findViewById(R.id.cache_volume);
        volume.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume button's background shows the state through the resource it was made from.
        assertEquals(R.drawable.sound_off, shadowOf(volume.getBackground()).getCreatedFromResId());
        volume.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_on, shadowOf(volume.getBackground()).getCreatedFromResId());

        player.findViewById(R.id.cache_lock).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.cache_control_panel).getVisibility());
        // performClick ignores visibility, so the player staying in play shows the handler ignores
        // taps while locked.
        playPause.performClick();
        assertTrue(second.IsPlayerPlaying());
        player.findViewById(R.id.cache_unlock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.cache_control_panel).getVisibility());

        // Completing the video shows the end toast and finishes the screen.
        second.getVideoView().complete();
        Downloads.waitForToast("播放结束");
        assertTrue(player.isFinishing());
    }

    @Test
    public void aBrokenFileSaysSoAndCloses() throws Exception {
        // The file is never written, so opening it fails.
        CachePlayerActivity player = open(new File(DownloadFileUtil.downloadDir, "952/1/缺失.mp4").getPath());
        Downloads.waitForToast("视频文件损坏，播放失败");
        assertTrue(player.isFinishing());

        // no file path: a tap on play does nothing (and does not throw)
        player = Robolectric.buildActivity(CachePlayerActivity.class).setup().get();
        player.findViewById(R.id.cache_play_icon).performClick();
    }
}
