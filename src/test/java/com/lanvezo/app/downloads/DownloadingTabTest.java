/*
 * Every test starts from two live downloads on the downloading tab. The downloads are served
 * slowly by Downloads.slowMedia so they stay in progress long enough to watch. The setup sets
 * Wi-Fi, registers the slow route, opens the download screen and switches to the second tab. Only
 * then does it start both downloads and wait for two rows. The helpers fetch row text, row 0's
 * progress bar and the tab's buttons fresh from the adapter or fragment on every call. The tests
 * drive the tab buttons, the row taps and the dialogs those taps open.
 */
package com.lanvezo.app.downloads;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.download.DownloadFileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The downloading tab: live progress, pause all, start, restart, delete, continue all, delete selected. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingTabTest {
    @Rule
    public TestServer server = new TestServer();
    private ListView list;
    private DownloadActivity manager;
    private String first;
    private String second;

    @Before
    public void startTwoDownloads() throws Exception {
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        Downloads.slowMedia(server.server);
        first = server.server.url() + "/slow/701.mp4";
        second = server.server.url() + "/slow/702.mp4";
        manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((ViewGroup) manager.findViewById(R.id.download_tabs)).getChildAt(1).performClick();
        // Fragment 1 is the downloading tab, made current by the click above.
        list = manager.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.download_list);
        FileDownloader.createAndStart(first, DownloadFileUtil.downloadDir + "/701", "甲.mp4");
        FileDownloader.createAndStart(second, DownloadFileUtil.downloadDir + "/702", "乙.mp4");
        // Both rows must appear before any test runs, since every helper indexes rows 0 and 1.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
    }

    private String info(int position) {
        return Downloads.text(Downloads.row(list, position).findViewById(R.id.download_row_info));
    }

    private int progress() {
        // Reads row 0 only, which is download 701 while both rows are present.
        return ((ProgressBar) Downloads.row(list, 0).findViewById(R.id.download_row_progress)).getProgress();
    }

    private View tabButton(int id) {
        return manager.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id);
    }

    @Test
    public void progressPauseStartRestartDeleteAndContinueAll() throws Exception {
        // Progress is sampled and then awaited again above that sample, so the test proves it
        // keeps rising rather than merely having started.
        TestServer.waitFor(() -> info(0).startsWith("下载中") && progress() > 0);
        int progress = progress();
        TestServer.waitFor(() -> progress() > progress);

        // The right button pauses every download; both rows must show 已暂停.
        tabButton(R.id.download_list_right).performClick();
        TestServer.waitFor(() -> info(0).startsWith("已暂停") && info(1).startsWith("已暂停"));
        // Tapping a paused row resumes it, announced by the 开始下载 toast.
        Downloads.tap(list, 0);
        Downloads.waitForToast("开始下载");
        TestServer.waitFor(() -> info(0).startsWith("下载中"));

        // Tapping a running row opens a dialog; OK closes it and gives the 重新下载 toast.
        Downloads.tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        Downloads.waitForToast("重新下载");
        // A further tap answered with cancel removes download 701: its row, its .temp file and its
        // FileDownloader record all go.
        Downloads.tap(list, 0);
        Downloads.dialogClick(R.id.action_dialog_cancel);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 && !new File(DownloadFileUtil.downloadDir, "701/甲.mp4.temp").exists());
        assertNull(FileDownloader.getDownloadFile(first));

        // The left button continues everything. The remaining download, which was paused and
        // resumed, must finish byte-identical to a direct fetch. This also checks that slowMedia's
        // Range handling joined the pieces correctly.
        tabButton(R.id.download_list_left).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        assertArrayEquals(TestServer.fetch(second), Files.readAllBytes(new File(DownloadFileUtil.downloadDir, "702/乙.mp4").toPath()));
        // With no rows left, the tab's empty view shows.
        assertEquals(View.VISIBLE, tabButton(R.id.download_list_empty).getVisibility());
    }

    @Test
    public void editModeDeletesTheSelectedAndAFailedDeleteSaysSo() throws Exception {
        // Pause all, then resume row 0, so that 701 is running again when its dialog opens.
        tabButton(R.id.download_list_right).performClick();
        TestServer.waitFor(() -> info(0).startsWith("已暂停") && info(1).startsWith("已暂停"));
        Downloads.tap(list, 0);
        TestServer.waitFor(() -> info(0).startsWith("下载中"));
        Downloads.tap(list, 0);
        // The folder is deleted outside the app and the record is awaited before the dialog is
        // answered. The delete chosen next therefore finds nothing and must report failure.
        DownloadFileUtil.deleteDownloads(new File(DownloadFileUtil.downloadDir, "701"));
        TestServer.waitFor(() -> FileDownloader.getDownloadFile(first) == null);
        Downloads.dialogClick(R.id.action_dialog_cancel);
        // The failure arrives as a new dialog whose message starts with 删除文件失败！; pressing its OK
        // closes it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.action_dialog_message)).getText().toString().startsWith("删除文件失败！"));
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.action_dialog_ok).performClick();
        assertFalse(failed.isShowing());

        // Restarting the first URL brings back two rows for the edit-mode part.
        FileDownloader.createAndStart(first, DownloadFileUtil.downloadDir + "/701", "甲.mp4");
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        manager.findViewById(R.id.download_edit).performClick();
        // In edit mode both the check box and a row tap select a row, so the delete label counts
        // 2.
        Downloads.row(list, 0).findViewById(R.id.download_row_check).performClick();
        Downloads.tap(list, 1);
        assertEquals("删除(2)", ((TextView) tabButton(R.id.download_list_delete)).getText().toString());
        tabButton(R.id.download_list_delete).performClick();
        Downloads.dialogClick(R.id.action_dialog_ok);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        // The confirmed delete empties both the list and FileDownloader's records and ends edit
        // mode.
        assertTrue(FileDownloader.getDownloadFiles().isEmpty());
        assertEquals("编辑", Downloads.text(manager.findViewById(R.id.download_edit)));
    }
}
