/*
 * Tests the category grid and WebViewActivity. It checks the category page URL built from the
 * signed-in token, and that film links in pages open film detail. It also checks that the
 * title-bar picker reloads the page in place, that page alerts and confirms are answered through
 * the app's dialogs, and that the network prompt comes before a film opens. The web field holds
 * the activity under test so tapFilmLink and opened can act on it. tapFilmLink resets the dialog
 * record before each tap, so its result shows whether that tap raised a prompt; opened consumes
 * the next started intent. network sets the active connection and is shared with the other
 * start-up tests.
 */
package com.lanvezo.app.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.NaviActivity;
import com.lanvezo.app.activity.WebViewActivity;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.SharedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category list, the web view with its category picker, its prompts and film links. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void categoryListOpensCategoryPageWithToken() throws Exception {
        // Creates a fresh account with a token the test server accepts; that token must then
        // appear in the category URL.
        String token = server.server.accounts.issueToken(server.server.accounts.create());
        UserSession.setToken(token);
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        GridView grid = navi.findViewById(R.id.navi_grid);
        // The grid fills asynchronously, so the test waits until all six categories are in it.
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 6);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent intent = shadowOf(navi).getNextStartedActivity();
        assertEquals("科幻", intent.getStringExtra("title"));
        // This URL uses the example host, while the loaded URL asserted below uses the test
        // server's address with the same path and query.
        assertEquals("https://api.video.example/video/category_go?cid=1&token=" + token, intent.getStringExtra("url"));

        // Assigned to the field so opened can read the intents this activity starts.
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview_web);
        assertEquals(server.server.url() + "/video/category_go?cid=1&token=" + token, shadowOf(webView).getLastLoadedUrl());
        // its films are named by title, and a film link opens film detail with that title
        Matcher link = Pattern.compile("href=\"([^\"]+)\">([^<]+)<")
                .matcher(new String(TestServer.fetch(shadowOf(webView).getLastLoadedUrl()), StandardCharsets.UTF_8));
        assertTrue(link.find());
        assertEquals("星际穿越之旅", link.group(2));
        // On Wi-Fi, following the link opens the film directly without a prompt.
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
        assertEquals("FilmDetailActivity f1001 星际穿越之旅", opened());
        // the picker in the top bar loads another category in place
        web.findViewById(R.id.webview_title).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's whole content is the grid, so it can be cast directly.
        GridView picker = (GridView) popup.getContentView();
        TestServer.waitFor(() -> picker.getAdapter().getCount() == 6);
        // Item 1 is the second category. Choosing it must close the popup, retitle the page and
        // load cid=2 with the same token.
        picker.getAdapter().getView(1, null, picker).performClick();
        assertFalse(popup.isShowing());
        assertEquals("爱情", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(server.server.url() + "/video/category_go?cid=2&token=" + token, shadowOf(webView).getLastLoadedUrl());
        // a second later the loading prompt goes (CategoryDelayedRunnable)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageAlertAndConfirmShowPromptsThatAnswerThePage() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("titleRes", R.string.login).putExtra("url", "https://api.video.example/web/login");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView webView = web.findViewById(R.id.webview_web);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        boolean[] answered = {false};
        JsResult confirm = new JsResult(result -> answered[0] = true);
        // A true return from onJsConfirm means the app took over the prompt and will answer the
        // JsResult itself.
        assertTrue(chrome.onJsConfirm(webView, "", "删除记录？", confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除记录？", ((TextView) dialog.findViewById(R.id.action_dialog_message)).getText().toString());
        // Cancel must answer the page's confirm with cancel and close the dialog.
        dialog.findViewById(R.id.action_dialog_cancel).performClick();
        assertTrue(shadowOf(confirm).wasCancelled());
        assertFalse(dialog.isShowing());
        // an alert on the login page closes the page once answered
        JsResult alert = new JsResult(result -> answered[0] = true);
        assertTrue(chrome.onJsAlert(webView, "", "登录成功", alert));
        // OK must confirm the JsResult, which its receiver records in answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).performClick();
        assertTrue(answered[0]);
        assertTrue(web.isFinishing());
    }

    WebViewActivity web;

    /**
     * Sets the network ConnectivityManager reports as active: null leaves no active network, and
     * otherwise it is a connected NetworkInfo of the given type, such as TYPE_WIFI or TYPE_MOBILE.
     */
    static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps a film link; the prompt that comes up, or null when the film opened at once. */
    Dialog tapFilmLink() {
        WebView webView = web.findViewById(R.id.webview_web);
        // Clears the dialog record, so the result is null unless this very tap shows a dialog.
        ShadowDialog.reset();
        // The same film link every time; its name segment is percent-encoded, and the film intent
        // is expected to carry it decoded.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lanvezo://film/f1003/%E6%98%9F%E6%B2%B3%E6%88%98%E9%98%9F");
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Consumes the next intent web started and describes it as its short class name, plus vid and
     * name when it has a vid, for example "FilmDetailActivity f1003 星河战队" or "SettingActivity".
     * Returns null when nothing was started.
     */
    String opened() {
        Intent intent = shadowOf(web).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".activity.", "")
                + (intent.hasExtra("vid") ? " " + intent.getStringExtra("vid") + " " + intent.getStringExtra("name") : "");
    }

    @Test
    public void filmLinkInPartnerPageOpensFilmAfterTheNetworkPrompt() {
        // With flag 1 and no url, the loaded URL is expected to be the partner page, with the
        // title percent-encoded in its query.
        web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("title", "阿基米德").putExtra("flag", 1)).setup().get();
        assertEquals(server.server.url() + "/web/partner?title=%E9%98%BF%E5%9F%BA%E7%B1%B3%E5%BE%B7",
                shadowOf((WebView) web.findViewById(R.id.webview_web)).getLastLoadedUrl());
        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi no dialog appears and the film opens at once.
        assertNull(tapFilmLink());
        assertEquals("FilmDetailActivity f1003 星河战队", opened());

        network(ConnectivityManager.TYPE_MOBILE);            // mobile-data reminder (on by default)
        Dialog dialog = tapFilmLink();
        // The reminder can't be cancelled with back, so a button has to be picked.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.action_dialog_cancel).performClick();
        // Cancel drops the film, while OK on a new tap opens it.
        assertNull(opened());
        tapFilmLink().findViewById(R.id.action_dialog_ok).performClick();
        assertEquals("FilmDetailActivity f1003 星河战队", opened());

        SharedData.getInstance().put("wifi_only_play", true);  // wifi only: OK stays, settings opens
        dialog = tapFilmLink();
        // With wifi_only_play set, OK only closes the dialog and opens nothing, while cancel leads
        // to the settings screen.
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertNull(opened());
        tapFilmLink().findViewById(R.id.action_dialog_cancel).performClick();
        assertEquals("SettingActivity", opened());

        network(null);                                       // no network: only the warning
        // With no network, the warning's OK opens nothing.
        tapFilmLink().findViewById(R.id.action_dialog_ok).performClick();
        assertNull(opened());
        // The back button finishes the page.
        web.findViewById(R.id.webview_back).performClick();
        assertTrue(web.isFinishing());
    }
}
