/*
 * Before each test, hands series 501 to the picker through MainApplication and sets Wi-Fi. The
 * series has three episodes and a poster on the test server. Grid cells are built through the
 * adapter and clicked. Results are read from files under downloadDir/501, from FileDownloader's
 * records and from toasts. The second test edits the server's download_rates data in place to make
 * the link request fail three ways. tapAndExpect checks that each failure leaves cell 0 labelled
 * 第1集.
 */
package com.lanvezo.app.downloads;

import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvezo.app.MainApplication;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.activity.DownloadSelectActivity;
import com.lanvezo.app.download.DownloadFileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The episode picker: a tap downloads the episode at the chosen rate; bad replies toast. */
@RunWith(RobolectricTestRunner.class)
public class EpisodePickerTest {
    @Rule
    public TestServer server = new TestServer();
    private DownloadSelectActivity picker;

    @Before
    public void openPicker() {
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        // attr 2 is not the single-film value 1, so each episode gets its own numbered folder as
        // episodeFile expects.
        MainApplication.getInstance().setDownloadFilm(Downloads.film("501", "山海", server.server.url() + "/media/poster/501.png", 2, 3));
        picker = Robolectric.buildActivity(DownloadSelectActivity.class).setup().get();
    }

    private TextView cell(int position) {
        GridView grid = picker.findViewById(R.id.select_grid);
        // Cells are built fresh from the adapter, so their text reflects the current download
        // state on every call.
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    private File episodeFile(String num) {
        // Series episode layout: downloadDir/vid/num/title.mp4.
        return new File(DownloadFileUtil.downloadDir, "501/" + num + "/山海.mp4");
    }

    @Test
    public void tapDownloadsTheEpisodeWithPosterThenTheChosenRate() throws Exception {
        cell(0).performClick();
        Downloads.waitForToast("开始下载");
        TestServer.waitFor(() -> episodeFile("1").isFile());
        // The default rate yields the _400 file, and the saved bytes must equal a direct fetch of
        // it.
        String url = server.server.url() + "/media/download/501/1_400.mp4";
        assertArrayEquals(TestServer.fetch(url), Files.readAllBytes(episodeFile("1").toPath()));
        // The poster is saved next to the episode folders as title.png.
        assertArrayEquals(TestServer.fetch(server.server.url() + "/media/poster/501.png"),
                Files.readAllBytes(new File(DownloadFileUtil.downloadDir, "501/山海.png").toPath()));
        // A finished episode's cell text gains 已下载.
        TestServer.waitFor(() -> cell(0).getText().toString().contains("已下载"));

        RadioGroup rates = picker.findViewById(R.id.select_rates);
        assertEquals(3, rates.getChildCount());
        // Three rates are offered, and the third is labelled 超清(VIP).
        assertEquals("超清(VIP)", ((RadioButton) rates.getChildAt(2)).getText().toString());
        // Choosing the second rate makes the next download use the _800 file, shown by the record
        // found under that URL.
        rates.getChildAt(1).performClick();
        cell(1).performClick();
        TestServer.waitFor(() -> episodeFile("2").isFile());
        DownloadFileInfo second = FileDownloader.getDownloadFile(server.server.url() + "/media/download/501/2_800.mp4");
        assertEquals(episodeFile("2").getPath(), second.getFilePath());

        picker.findViewById(R.id.select_open).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        picker.findViewById(R.id.select_close).performClick();
        assertTrue(picker.isFinishing());
    }

    private void tapAndExpect(String toast) throws Exception {
        // Toasts are reset so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        cell(0).performClick();
        Downloads.waitForToast(toast);
        assertEquals("第1集", cell(0).getText().toString());
    }

    @Test
    public void badReplyEmptyLinkAndDeadLinkToastAndLeaveTheEpisodeFree() throws Exception {
        ArrayNode rates = (ArrayNode) server.server.data.get("download_rates");
        // A deep copy is kept because removeAll empties the very node the server reads; the rates
        // are restored after the first case.
        ArrayNode saved = rates.deepCopy();
        rates.removeAll();
        tapAndExpect("请求下载地址失败");
        rates.addAll(saved);
        ((ObjectNode) rates.get(0)).put("path", "rtsp://127.0.0.1/live/{vid}");
        // An rtsp path is rejected with 下载链接为空.
        tapAndExpect("下载链接为空");
        ((ObjectNode) rates.get(0)).put("path", "/gone/{vid}/{num}.mp4");
        // A path the server does not serve gives 下载地址失效. The placeholders are filled to
        // /gone/501/1.mp4, and no downloader record is kept for that URL.
        tapAndExpect("下载地址失效");
        assertNull(FileDownloader.getDownloadFile(server.server.url() + "/gone/501/1.mp4"));
    }
}
