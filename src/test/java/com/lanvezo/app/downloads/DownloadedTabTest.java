/*
 * Seeds the download folder in three shapes. Folder 801 holds a single film fetched through
 * FileDownloader from the test server, 802 holds a series with two episode subfolders, and 803
 * holds only a .temp file. The first tab of the download screen must list only the first two. It
 * opens the series in the episode screen, plays the film directly, and deletes the selected film
 * through the confirmation dialog. That delete removes both the film's folder and its
 * FileDownloader record.
 */
package com.lanvezo.app.downloads;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.activity.DownloadedEpisodeActivity;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.player.CachePlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The downloaded tab: finished films from the download folder; open, select and delete them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTabTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listsFinishedFilmsOpensThemAndDeletesTheSelected() throws Exception {
        String url = server.server.url() + "/media/download/801/1_400.mp4";
        File dir = new File(DownloadFileUtil.downloadDir);
        FileDownloader.createAndStart(url, dir + "/801", "电影.mp4");
        // The real download is awaited until the finished file exists, so the tab sees a completed
        // film rather than one still in progress.
        TestServer.waitFor(() -> new File(dir, "801/电影.mp4").isFile());
        Downloads.writeFile(new File(dir, "802/1/剧集.mp4"), 10);
        Downloads.writeFile(new File(dir, "802/2/剧集.mp4"), 10);
        // A .temp file counts as unfinished, so folder 803 gives no row and the count below is 2,
        // not 3.
        Downloads.writeFile(new File(dir, "803/1/未完.mp4.temp"), 10);

        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        View tab = manager.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = tab.findViewById(R.id.download_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is series 802: its title is the episode file name without .mp4, and its info
        // starts with 共2集, one per episode folder.
        View series = Downloads.row(list, 1);
        assertEquals("剧集", Downloads.text(series.findViewById(R.id.download_row_title)));
        assertTrue(Downloads.text(series.findViewById(R.id.download_row_info)).startsWith("共2集"));

        // Clicking a series row opens the episode screen with the series folder path instead of
        // starting playback.
        list.performItemClick(series, 1, 1);
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(DownloadedEpisodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(dir, "802").getPath(), opened.getStringExtra(DownloadedEpisodeActivity.FILM_DIR));
        // A single film plays at once, named after its file without .mp4.
        Downloads.tap(list, 0);
        opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(CachePlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(dir, "801/电影.mp4").getPath(), opened.getStringExtra("VIDEO_PATH"));
        assertEquals("电影", opened.getStringExtra("VIDEO_NAME"));

        manager.findViewById(R.id.download_edit).performClick();
        // In edit mode a row is selected through its check box.
        Downloads.row(list, 0).findViewById(R.id.download_row_check).performClick();
        tab.findViewById(R.id.download_list_delete).performClick();
        // Cancel keeps both rows; only OK deletes.
        Downloads.dialogClick(R.id.action_dialog_cancel);
        assertEquals(2, list.getAdapter().getCount());
        tab.findViewById(R.id.download_list_delete).performClick();
        Downloads.dialogClick(R.id.action_dialog_ok);
        // The list shrinks at once after OK, but the downloader record is cleared later, so only
        // the record is waited on.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(new File(dir, "801").exists());
        TestServer.waitFor(() -> FileDownloader.getDownloadFile(url) == null);
        // A finished delete also leaves edit mode and resets the label.
        assertEquals(View.GONE, tab.findViewById(R.id.download_list_edit_bar).getVisibility());
        assertEquals("编辑", Downloads.text(manager.findViewById(R.id.download_edit)));
    }
}
