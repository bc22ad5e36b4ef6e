/*
 * Checks that a problem picked from the live screen's feedback dialog reaches TestServer.
 * openOptions supplies the five options, and picking item 1 must store that option's text as the
 * content of the first misc_feedback record.
 */
package com.lanvezo.app.live;

import android.app.Dialog;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.ZhiboDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedbackTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aPickedProblemReachesTheServer() {
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 0, 0);
        Live.answerPrompt(true);

        ListView options = openOptions(detail);
        assertEquals(5, options.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        Live.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("播放卡顿", server.server.data.path("misc_feedback").path(0).path("content").asText());
    }

    static ListView openOptions(ZhiboDetailActivity detail) {
        // The previous dialog is kept so the wait can tell the feedback dialog apart from the
        // network prompt, which may still be the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        Live.click(detail.findViewById(R.id.live_feedback));
        Live.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_list) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
    }
}
