/*
 * Drives the film detail screen's controls against the test server. One test covers seeking,
 * speed, rate choice, reload and episode switching. Another covers the player's own control bar,
 * overlay toggling and full screen. A third casts to a renderer from DMC's list and back, and the
 * last sends fault feedback to the server. pickInList, choose and options all act on
 * ShadowDialog's latest dialog, so each must run right after the click that opens it.
 */
package com.lanvezo.app.film;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.view.VideoViewShell;
import middleware.dlna.DMC;
import middleware.dlna.RenderList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvezo.app.film.Film.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Rows come from getChildAt, so the dialog list must already be laid out; the position is also
     * passed as the id.
     */
    private static void pickInList(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.custom_list);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void seekSpeedFormatsReloadAndEpisodes() throws Exception {
        FilmDetailActivity a = open("f1002", "星空下的约定");
        VideoViewShell player = a.player;
        waitFor(player::IsPlayerPlaying);
        int at = player.getCurrentPosition();
        click(a, R.id.film_seek_forward);
        // Each seek button moves 15000 ms, so forward then back returns to the sampled position.
        assertEquals(at + 15000, player.getCurrentPosition());
        click(a, R.id.film_seek_backward);
        assertEquals(at, player.getCurrentPosition());

        Button speed = a.findViewById(R.id.film_speed);
        speed.performClick();
        // One press steps the speed up to 1.25x.
        assertEquals("倍速 1.25x", speed.getText().toString());
        click(a, R.id.film_formats);
        // The third format has no stream and only toasts 没有该码率选择. The second asks for
        // confirmation, and OK switches to the _800 url.
        pickInList(2);
        assertEquals("没有该码率选择", ShadowToast.getTextOfLatestToast());
        click(a, R.id.film_formats);
        pickInList(1);
        press(R.id.action_dialog_ok);
        waitFor(() -> player.getUrl().endsWith("/f1002/1_800.mp4") && player.IsPlayerPlaying());

        // Reload returns to the _400 stream of episode 1.
        click(a, R.id.film_reload);
        waitFor(() -> player.getUrl().endsWith("/f1002/1_400.mp4") && player.IsPlayerPlaying());

        click(a, R.id.film_episodes);
        // The episode grid is the first child of the dialog body; position 4 is episode 5, shown
        // by the 5_400 url.
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_body)).getChildAt(0);
        grid.getAdapter().getView(4, null, grid).performClick();
        waitFor(() -> player.getUrl().endsWith("/f1002/5_400.mp4") && player.IsPlayerPlaying());
    }

    @Test
    public void baseControlBar() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        VideoViewShell player = a.player;
        waitFor(player::IsPlayerPlaying);
        View toggle = a.findViewById(R.id.player_play_toggle);
        // Each toggle is followed by idle() before the state is read.
        toggle.performClick();
        idle();
        assertTrue(player.IsPlayerPaused());
        toggle.performClick();
        idle();
        assertTrue(player.IsPlayerPlaying());

        int at = player.getCurrentPosition();
        click(a, R.id.player_forward);
        assertEquals(at + 15000, player.getCurrentPosition());
        click(a, R.id.player_restart);
        // Restart begins again near zero; the bound of 1000 ms allows some play after the seek.
        waitFor(() -> player.IsPlayerPlaying() && player.getCurrentPosition() < 1000);

        View controls = a.findViewById(R.id.player_controls);
        // Clicking the controls area hides the overlay, and a second click shows it again.
        click(a, R.id.player_controls_area);
        assertEquals(View.GONE, controls.getVisibility());
        click(a, R.id.player_controls_area);
        assertEquals(View.VISIBLE, controls.getVisibility());

        click(a, R.id.player_fullscreen);
        // Full screen hides the film toolbar; a second press restores it.
        assertTrue(a.isFullscreen);
        assertEquals(View.GONE, vis(a, R.id.film_toolbar));
        click(a, R.id.player_fullscreen);
        assertEquals(View.VISIBLE, vis(a, R.id.film_toolbar));
        ((ViewGroup) a.findViewById(R.id.player_rates)).getChildAt(0).performClick();
        // Picking the rate already in use only gives a toast.
        assertEquals("正在使用当前码率播放", ShadowToast.getTextOfLatestToast());

        click(a, R.id.player_back);
        assertTrue(a.isFinishing());
    }

    private static void choose(FilmDetailActivity a, int device) {
        click(a, R.id.film_cast);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.film_cast_list);
        // The device is chosen by position with a null view, and OK confirms the choice.
        list.performItemClick(null, device, device);
        press(R.id.action_dialog_ok);
    }

    @Test
    public void castsToTheRendererAndBack() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        waitFor(a.player::IsPlayerPlaying);
        click(a, R.id.film_cast);
        press(R.id.action_dialog_cancel);
        assertTrue(a.player.IsPlayerPlaying());

        choose(a, 1);
        // Device 1 receives the screen's playUrl and reports PLAYING while the local player
        // pauses.
        RenderList tv = DMC.getRenderList().get(1);
        assertEquals(a.playUrl, tv.getURI());
        assertEquals(RenderList.PLAYING, tv.getState());
        assertTrue(a.player.IsPlayerPaused());
        assertEquals("正在客厅电视上播放", ShadowToast.getTextOfLatestToast());
        // After the renderer is stopped outside the screen, film_cast_play sets it PLAYING again,
        // and the local player plays as well.
        DMC.DMC_Stop();
        click(a, R.id.film_cast_play);
        assertEquals(RenderList.PLAYING, tv.getState());
        assertTrue(a.player.IsPlayerPlaying());

        // Choosing position 0 stops the renderer, resumes local playback and closes the dialog.
        choose(a, 0);
        assertEquals(RenderList.STOPPED, tv.getState());
        assertTrue(a.player.IsPlayerPlaying());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Toast text expected after any feedback is sent.
     */
    private static final String THANKS = "感谢您的反馈，我们将在第一时间处理此故障，请您稍后再尝试播放。";

    private ListView options(FilmDetailActivity a) throws InterruptedException {
        // The previous dialog is remembered so the wait ends only on a new dialog that holds the
        // option list.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.film_feedback);
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_list) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
    }

    @Test
    public void aPickedOrTypedFaultIsSent() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        ListView list = options(a);
        // Five options: position 1 sends 播放卡顿 at once, while position 4 opens a text box.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        waitFor(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("播放卡顿", server.server.data.path("misc_feedback").get(0).path("content").asText());
        ShadowToast.reset();
        options(a).performItemClick(null, 4, 4);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.film_feedback_edit);
        // Whitespace-only text is refused and the input dialog stays open.
        edit.setText("   ");
        input.findViewById(R.id.action_dialog_ok).performClick();
        assertTrue(input.isShowing());
        edit.setText("画面发绿");
        input.findViewById(R.id.action_dialog_ok).performClick();
        waitFor(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        // Each feedback is appended to misc_feedback on the server, so the typed one is entry 1.
        assertEquals("画面发绿", server.server.data.path("misc_feedback").get(1).path("content").asText());

        options(a).performItemClick(null, 4, 4);
        // Cancel on the input dialog sends nothing further.
        press(R.id.action_dialog_cancel);
    }
}
