/*
 * Robolectric tests of FilmDetailActivity against the TestServer rule. Each test opens a film
 * through Film.open or build, drives it by clicking views, and uses waitFor until the asynchronous
 * loads show. They cover the prompt's cancel button, the retry after a failed load, the
 * description, banner and recommendation panel, and the download and cache buttons.
 */
package com.lanvezo.app.film;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadSelectActivity;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.bean.FilmData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.FileDownloader;

import static com.lanvezo.app.film.Film.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void cancellingThePromptClosesAndAFailedLoadOffersARetry() throws Exception {
        FilmDetailActivity closed = build("f1001", "?").get();
        press(R.id.action_dialog_cancel);
        assertTrue(closed.isFinishing());

        // The server does not know the vid "nope", so the loads fail and the play icon stays up as
        // the way to retry.
        FilmDetailActivity a = open("nope", "?");
        // detail, episodes and recommendations each fail with the server's message
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(View.VISIBLE, vis(a, R.id.film_play_icon));
        assertEquals(View.GONE, vis(a, R.id.film_loading));
        click(a, R.id.film_play_icon);
        assertEquals(View.VISIBLE, vis(a, R.id.film_loading));
        // The retry sends the same three loads again: three more toasts make six, and the loading
        // view hides once they have failed.
        waitFor(() -> ShadowToast.shownToastCount() == 6 && vis(a, R.id.film_loading) == View.GONE);
    }

    @Test
    public void detailsBannerAndARecommendationThatPlaysInThePage() throws Exception {
        FilmDetailActivity a = open("f1001", "星际穿越之旅");
        waitFor(a.player::IsPlayerPlaying);
        assertEquals("一支探险队穿过虫洞，为人类寻找新的家园。", text(a, R.id.film_desc));
        assertEquals(View.VISIBLE, vis(a, R.id.film_banner_ad));
        // The recommendation panel takes the place of the detail layout, and film_recommend_hide
        // brings the layout back.
        click(a, R.id.film_recommend);
        assertEquals(View.GONE, vis(a, R.id.film_detail_layout));
        click(a, R.id.film_recommend_hide);
        assertEquals(View.VISIBLE, vis(a, R.id.film_detail_layout));

        click(a, R.id.film_recommend);
        ListView list = a.findViewById(R.id.film_recommend_list);
        assertEquals(3, list.getAdapter().getCount());
        // getView builds row 1 from the adapter without attaching it. Clicking it switches the
        // page to that film, so the player's URL moves to f1006 and the description follows.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("星际迷航", ((TextView) row.findViewById(R.id.film_recommend_title)).getText().toString());
        row.performClick();
        waitFor(() -> a.player.getUrl().contains("/f1006/") && a.player.IsPlayerPlaying());
        assertEquals("企业号的新航程。", text(a, R.id.film_desc));
    }

    @Test
    public void downloadPickerAndCaching() throws Exception {
        FilmDetailActivity a = open("f1002", "星空下的约定");
        waitFor(a.player::IsPlayerPlaying);
        click(a, R.id.film_download);
        assertEquals(DownloadSelectActivity.class.getName(), started(a));
        FilmData film = MainApplication.getInstance().getDownloadFilm();
        // The download button hands the loaded film to the picker through MainApplication, not
        // through the intent, and the test expects all 24 episodes to be there.
        assertEquals(24, film.getEpisodes().size());

        click(a, R.id.film_cache);
        assertEquals("开始缓存", ShadowToast.getTextOfLatestToast());
        // Caching registers playUrl with FileDownloader, so a download record for it exists right
        // after the toast.
        assertNotNull(FileDownloader.getDownloadFile(a.playUrl));
    }
}
