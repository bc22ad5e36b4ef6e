package com.lanvezo.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.util.AdManager;
import com.lanvezo.server.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/** The shared core: requests and their replies, the splash ad image, the loading and prompt dialogs, leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public TestServer server = new TestServer();

    static class Reply implements RequestHelper.DataTaskCallback {
        boolean called;
        JsonNode root;
        JsonNode data;

        @Override
        public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
            called = true;
            this.root = root;
            this.data = data;
        }
    }

    private Reply send(String path) {
        BaseRequest request = new BaseRequest(RuntimeEnvironment.getApplication(), path);
        request.put("v", "7");
        TaskResult result = new TaskResult();
        String outcome = RequestHelper.execute(RuntimeEnvironment.getApplication(), request, result);
        Reply reply = new Reply();
        RequestHelper.handleResult(RuntimeEnvironment.getApplication(), outcome, result, reply);
        return reply;
    }

    @Test
    public void requestReachesTheServerAndItsDataIsHandedOn() {
        server.server.route("/core/echo", r -> Collections.singletonMap("v", r.param("v")));
        Reply reply = send("/core/echo");
        assertEquals(0, reply.root.get("errorcode").asInt());
        assertEquals("7", reply.data.get("v").asText());
    }

    @Test
    public void refusedRequestToastsItsMessageAndHandsOnNoData() {
        server.server.route("/core/refuse", r -> {
            throw new ReplacementServer.Refused(5, "请先登录");
        });
        Reply reply = send("/core/refuse");
        assertTrue(reply.called);
        assertNotNull(reply.root);
        assertNull(reply.data);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestToastsTheHttpError() {
        Reply reply = send("/core/absent");
        assertTrue(reply.called);
        assertNull(reply.root);
        assertEquals("服务器开了点小差~", ShadowToast.getTextOfLatestToast());
    }

    static class AdOutcome implements AdManager.AdListener {
        String outcome;

        public void onAdNone() { outcome = "none"; }
        public void onAdFailed() { outcome = "failed"; }
        public void onAdLoaded() { outcome = "loaded"; }
    }

    private String loadAd(ImageView view, String url) throws InterruptedException {
        AdOutcome listener = new AdOutcome();
        AdManager.setListener(listener);
        AdManager.load(view.getContext(), view, url);
        for (int i = 0; i < 100 && listener.outcome == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listener.outcome;
    }

    @Test
    public void splashAdImageComesFromTheServerOrReportsFailure() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.server.rawRoute("/core/ad.png", r -> ReplacementServer.send(r.exchange, 200, "image/png", png.toByteArray()));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        assertEquals("loaded", loadAd(view, "https://img.ads.example/core/ad.png"));
        assertNotNull(view.getDrawable());
        assertEquals("failed", loadAd(view, "https://img.ads.example/core/gone.png"));
    }

    @Test
    public void loadingDialogShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager.showLoading(activity, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        LoadingDialogManager.hideLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void sharedPromptRunsItsButtonAndFinishAllClosesEveryScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] clicked = {false};
        ActivityTracker.show(second, "退出应用?", null, R.string.ok, v -> {
            clicked[0] = true;
            ActivityTracker.finishAll();
        }, R.string.cancel, null, true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("退出应用?", ((TextView) prompt.findViewById(R.id.action_dialog_message)).getText().toString());
        prompt.findViewById(R.id.action_dialog_ok).performClick();
        assertTrue(clicked[0]);
        assertFalse(prompt.isShowing());
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
