/*
 * Builds a series folder on disk with episode subfolders 10, 1 and 2, then opens the episode
 * screen on that folder path. The test plays an episode, selects and deletes one after first
 * cancelling, deletes the rest, and reloads from the empty view once a new file appears. The files
 * under DownloadFileUtil.downloadDir are the screen's only input: the rows and the header count
 * are expected to follow the folder contents. Each step reads the list state the previous step
 * left.
 */
package com.lanvezo.app.downloads;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadedEpisodeActivity;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.player.CachePlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series' downloaded episodes: listed in order, played offline, selected and deleted, reloaded. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedEpisodesTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listPlayEditDeleteReloadAndBack() throws Exception {
        File dir = new File(DownloadFileUtil.downloadDir, "901");
        // Folders are created as 10, 1, 2, so the row order checked below cannot come from
        // creation order or string order, where "10" sorts between "1" and "2".
        for (String num : new String[] {"10", "1", "2"}) {
            Downloads.writeFile(new File(dir, num + "/长歌.mp4"), 10);
        }
        DownloadedEpisodeActivity screen = Robolectric.buildActivity(DownloadedEpisodeActivity.class,
                new Intent().putExtra(DownloadedEpisodeActivity.FILM_DIR, dir.getPath())).setup().get();
        ListView list = screen.findViewById(R.id.download_list);
        // The count is waited on instead of asserted at once, since it is only expected to settle
        // after the folder is read.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 2 holds episode 10, so the rows are ordered numerically: 1, 2, 10.
        assertEquals("长歌 第10集", Downloads.text(Downloads.row(list, 2).findViewById(R.id.download_row_title)));
        // The header joins the file name without its extension with the row count, here 3.
        assertEquals("长歌(3)", Downloads.text(screen.findViewById(R.id.episode_title)));

        Downloads.tap(list, 0);
        // The tap starts the offline player; its extras carry the display name "长歌 第1集" and the
        // absolute path of the episode file.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(CachePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("长歌 第1集", play.getStringExtra("VIDEO_NAME"));
        assertEquals(new File(dir, "1/长歌.mp4").getPath(), play.getStringExtra("VIDEO_PATH"));

        screen.findViewById(R.id.episode_edit).performClick();
        TextView toggle = screen.findViewById(R.id.download_list_select_all);
        // Select all, then a second press clears everything, so the following tap on row 1 selects
        // only episode 2.
        toggle.performClick();
        assertEquals("取消全选", toggle.getText().toString());
        toggle.performClick();
        Downloads.tap(list, 1);
        screen.findViewById(R.id.download_list_delete).performClick();
        // Cancelling the confirmation leaves folder 2 in place; only OK deletes.
        Downloads.dialogClick(R.id.action_dialog_cancel);
        assertTrue(new File(dir, "2").exists());
        screen.findViewById(R.id.download_list_delete).performClick();
        Downloads.dialogClick(R.id.action_dialog_ok);
        // A confirmed delete removes the whole episode folder and ends edit mode, with the label
        // back to 编辑.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertFalse(new File(dir, "2").exists());
        assertEquals("编辑", Downloads.text(screen.findViewById(R.id.episode_edit)));

        screen.findViewById(R.id.episode_edit).performClick();
        // Select all followed by delete removes every row, which brings up the empty view.
        toggle.performClick();
        screen.findViewById(R.id.download_list_delete).performClick();
        Downloads.dialogClick(R.id.action_dialog_ok);
        View empty = screen.findViewById(R.id.download_list_empty);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The new episode is written only after the list emptied; clicking the empty view rescans
        // the folder and the list comes back with one row.
        Downloads.writeFile(new File(dir, "3/长歌.mp4"), 10);
        empty.performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);

        // The back button finishes the screen.
        screen.findViewById(R.id.episode_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
