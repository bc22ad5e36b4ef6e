/*
 * Tests ZhiboDetailActivity, reached through Live.openList and openChannel. They cover cancelling
 * the network prompt, the first-use hint, live play and its play/pause, and playing programmes
 * back from the schedule pages. They also cover a stream that always fails. programmes finds a
 * schedule page by what its first row says, not by its place in the pager.
 */
package com.lanvezo.app.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.ZhiboActivity;
import com.lanvezo.app.activity.ZhiboDetailActivity;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.server.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void cancellingTheNetworkPromptClosesTheScreen() {
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 0, 0);
        Live.answerPrompt(false);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void firstUseHintThenLivePlaybackAndBackToLive() {
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 0, 0);
        View hint = detail.findViewById(R.id.live_first_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        Live.answerPrompt(true);
        // the first prepared stream only takes the hint away; the play button starts it
        Live.waitFor(() -> hint.getVisibility() == View.GONE);
        assertEquals(DeviceInfo.getVersion(), SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        Live.click(detail.findViewById(R.id.live_play));
        Live.waitFor(() -> detail.player.IsPlayerPlaying());
        // Channel 0 of group 0 plays the news1 stream.
        assertTrue(detail.playUrl.endsWith("/live/stream/news1.m3u8"));

        // live cannot pause: play/pause takes the stream to its newest picture
        Button playPause = detail.findViewById(R.id.player_play_pause);
        Live.click(playPause);
        Live.waitFor(() -> detail.player.IsPlayerPlaying());
        assertEquals("暂停", playPause.getText().toString());

        // yesterday's first programme plays back, and pauses and resumes
        Live.click(detail.findViewById(R.id.live_tab0));
        // Tab 0 holds played-back programmes. Item 0 plays with a start= parameter in the URL,
        // which is what tells playback apart from live here.
        programmes(detail, "回看").performItemClick(null, 0, 0);
        Live.waitFor(() -> detail.player.IsPlayerPlaying() && detail.playUrl.contains("start="));
        Live.click(playPause);
        assertTrue(detail.player.IsPlayerPaused());
        assertEquals("播放", playPause.getText().toString());
        Live.click(playPause);
        assertTrue(detail.player.IsPlayerPlaying());

        // tomorrow's programmes have not started
        Live.click(detail.findViewById(R.id.live_tab2));
        programmes(detail, "").performItemClick(null, 0, 0);
        // A programme that has not started only raises a toast. The playback already running, with
        // its start= URL, is left alone.
        assertEquals("节目尚未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.player.IsPlayerPlaying() && detail.playUrl.contains("start="));

        // the now-on-air item goes back to live
        Live.click(detail.findViewById(R.id.live_now));
        Live.waitFor(() -> detail.player.IsPlayerPlaying() && detail.playUrl.endsWith("news1.m3u8"));
    }

    @Test
    public void aFailingStreamIsRetriedThreeTimesEachTimeItIsPlayed() {
        SharedData.getInstance().put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
        AtomicInteger tries = new AtomicInteger();
        // Every stream request gets a 404 and is counted, so each play attempt shows up in tries.
        server.server.rawRoute("/live/stream/", request -> {
            tries.incrementAndGet();
            ReplacementServer.send(request.exchange, 404, "text/plain", new byte[0]);
        });
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 0, 1);
        Live.answerPrompt(true);
        Live.waitFor(() -> "网络异常，播放视频失败".equals(ShadowToast.getTextOfLatestToast()));
        // Each play takes four requests: the first attempt plus three retries before the failure
        // toast. A second press of live_play repeats all four, giving 8.
        assertEquals(4, tries.get());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.live_play).getVisibility());

        // reset clears the last toast, so the second wait needs a new failure rather than the
        // first one.
        ShadowToast.reset();
        Live.click(detail.findViewById(R.id.live_play));
        Live.waitFor(() -> "网络异常，播放视频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, tries.get());
        // the overlay over the picture only reports the tap
        Live.click(detail.findViewById(R.id.live_overlay));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.live_play).getVisibility());
    }

    /** The programme page whose first row is marked so ("回看" played back, "" not started). */
    static ListView programmes(ZhiboDetailActivity detail, String mark) {
        ViewGroup pager = detail.findViewById(R.id.live_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = (ListView) pager.getChildAt(i);
            String first = page.getAdapter().getItem(0).toString();
            // An empty mark means the page whose first row is neither played back nor on air,
            // which is a day not yet begun. Otherwise the row's toString must end with mark.
            if (mark.isEmpty() ? !first.contains("回看") && !first.contains("直播中") : first.endsWith(mark)) {
                return page;
            }
        }
        // With no matching page the test fails here instead of clicking the wrong list.
        throw new AssertionError("no such programme page");
    }
}
