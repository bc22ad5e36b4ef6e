package com.lanvezo.app.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.WebViewActivity;
import com.lanvezo.app.util.SharedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The network prompt before a film opens (here from a film link in the web view). */
@RunWith(RobolectricTestRunner.class)
public class NetworkPromptTest {
    @Rule
    public TestServer server = new TestServer();

    WebViewActivity web;

    static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps a film link; the prompt that comes up, or null when the film opened at once. */
    Dialog tapFilmLink() {
        WebView webView = web.findViewById(R.id.webview_web);
        ShadowDialog.reset();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lanvezo://film/f1001/x");
        return ShadowDialog.getLatestDialog();
    }

    String opened() {
        Intent intent = shadowOf(web).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".activity.", "");
    }

    @Test
    public void promptsFollowNetworkAndSettings() {
        web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://api.video.example/web/page")).setup().get();
        network(ConnectivityManager.TYPE_WIFI);
        assertNull(tapFilmLink());
        assertEquals("FilmDetailActivity", opened());

        network(ConnectivityManager.TYPE_MOBILE);            // mobile-data reminder (on by default)
        Dialog dialog = tapFilmLink();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.action_dialog_cancel).performClick();
        assertNull(opened());
        tapFilmLink().findViewById(R.id.action_dialog_ok).performClick();
        assertEquals("FilmDetailActivity", opened());

        SharedData.getInstance().put("wifi_only_play", true);  // wifi only: OK stays, settings opens
        dialog = tapFilmLink();
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertNull(opened());
        tapFilmLink().findViewById(R.id.action_dialog_cancel).performClick();
        assertEquals("SettingActivity", opened());

        network(null);                                       // no network: only the warning
        tapFilmLink().findViewById(R.id.action_dialog_ok).performClick();
        assertNull(opened());
    }
}
