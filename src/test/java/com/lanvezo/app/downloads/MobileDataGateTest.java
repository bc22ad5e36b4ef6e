/*
 * Runs the picker on a mobile network within a single test. With the reminder on, a tap must raise
 * the ActionDialog with the download_warning text and start nothing. Cancel leaves no toast and no
 * FileDownloader record, while OK starts the download. The reminder is then switched off in
 * SharedData and a second film is picked in a new picker. There the download must start without
 * that dialog.
 */
package com.lanvezo.app.downloads;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadSelectActivity;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.util.SharedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.FileDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Off Wi-Fi with the reminder on, a download waits for the user's word; otherwise it starts at once. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataGateTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void offWifiAsksFirstCancelKeepsContinueDownloads() throws Exception {
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        // An empty image and attr 1 give a single film with one episode, so cell 0 is the only
        // cell.
        MainApplication.getInstance().setDownloadFilm(Downloads.film("601", "江河", "", 1, 1));
        DownloadSelectActivity picker = Robolectric.buildActivity(DownloadSelectActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.select_grid);

        grid.getAdapter().getView(0, null, grid).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        assertEquals("流量提醒", Downloads.text(dialog.findViewById(R.id.action_dialog_title)));
        assertEquals(picker.getString(R.string.download_warning), Downloads.text(dialog.findViewById(R.id.text)));
        dialog.findViewById(R.id.action_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The main looper is drained before checking, so a toast or download posted after cancel
        // would already be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(FileDownloader.getDownloadFiles().isEmpty());

        grid.getAdapter().getView(0, null, grid).performClick();
        // A second tap raises the dialog again, and OK lets the download start.
        Downloads.dialogClick(R.id.action_dialog_ok);
        Downloads.waitForToast("开始下载");

        // Resetting dialogs and toasts keeps the earlier ActionDialog and 开始下载 toast from
        // satisfying the checks for the second film.
        ShadowDialog.reset();
        ShadowToast.reset();
        // mobile_data_reminder set to false turns the gate off; a new picker is then built for the
        // new film.
        SharedData.getInstance().put("mobile_data_reminder", false);
        MainApplication.getInstance().setDownloadFilm(Downloads.film("602", "湖海", "", 1, 1));
        picker = Robolectric.buildActivity(DownloadSelectActivity.class).setup().get();
        grid = picker.findViewById(R.id.select_grid);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionDialog);
        Downloads.waitForToast("开始下载");
    }
}
