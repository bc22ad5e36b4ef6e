/*
 * Tests the feedback screen's two rejection paths and its success path. Text that is only spaces
 * is rejected on the phone with a toast, and no request is made. Any other text is sent to the
 * server behind a loading dialog. Success closes the screen, while a refusal keeps it open and
 * toasts the server's message. The stored text is read back from the test server's data.
 */
package com.lanvezo.app.misc;

import android.app.Dialog;
import android.widget.EditText;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void emptyTextToastsSentTextClosesTheScreen() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.feedback_content);
        // Text of spaces alone is refused locally, so a toast appears without any loading dialog.
        content.setText("   ");
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        content.setText("播放时画面卡顿");
        activity.findViewById(R.id.feedback_submit).performClick();
        // The loading dialog shows at once, before the asynchronous request returns.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        // The server keeps feedback under misc_feedback, and its first entry holds the sent text.
        assertEquals("播放时画面卡顿", server.server.data.path("misc_feedback").get(0).path("content").asText());
    }

    @Test
    public void refusedTextKeepsTheScreenAndHidesTheLoading() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // only spaces count as empty here; the server refuses a text of blanks
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("\t\n");
        activity.findViewById(R.id.feedback_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Tab and newline pass the phone's check, so the request is made and the loading dialog
        // must close when the refusal returns.
        TestServer.waitFor(() -> !loading.isShowing());
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.feedback_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
