/*
 * Drives real view drawing under Robolectric's native graphics so frame-by-frame effects can be
 * seen: the splash logo's animations and alpha, and drag gestures on the pull-to-refresh layouts
 * of two web page activities. Each test turns real draw traversals on before it runs and off after
 * it. The frames helper moves the main looper forward in 16 ms steps, so draw listeners fire and
 * animations progress as if frames were rendered. The pull helper sends a full down, move and up
 * drag with frames between events. The page tests then check reloads, the refresh indicator,
 * dialogs and the activities the pages start.
 */
package com.lanvezo.app.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.HuodongActivity;
import com.lanvezo.app.activity.MainActivity;
import com.lanvezo.app.activity.WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What needs real drawing: the splash logo's pulse and the two web pages with their pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Without real draw traversals the draw listener in the splash test would not fire, so no
     * durations or alpha values would be collected.
     */
    @Before
    public void drawForReal() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    /**
     * The switch is a static setting, so it is put back after each test to keep it from reaching
     * later tests in the same process.
     */
    @After
    public void drawAsUsual() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    /**
     * Advances the main looper in 16 ms slices until at least millis have passed. The count rounds
     * up: frames(1000) runs 63 slices (1008 ms), frames(2500) runs 157 (2512 ms) and frames(16)
     * runs exactly one.
     */
    static void frames(int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void logoPulsesThenGlowsWhileTheSplashWaits() {
        WebTest.network(null); // the splash stays: no network
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View logo = controller.get().findViewById(R.id.splash_logo);
        // The TreeSet keeps each distinct duration once, so the assertion compares which
        // animations were seen, not how many frames each lasted.
        Set<Long> pulses = new TreeSet<>();
        // A one-element array, because the lambda can change a captured local only through it. It
        // starts at full opacity and is only ever lowered.
        float[] least = {1f};
        // Registered after create but before start, so the listener sees the logo from its first
        // drawn frame.
        logo.getViewTreeObserver().addOnDrawListener(() -> {
            if (logo.getAnimation() != null) {
                pulses.add(logo.getAnimation().getDuration());
            }
            least[0] = Math.min(least[0], logo.getAlpha());
        });
        controller.start().resume().visible();
        // The three expected durations add up to 1300 ms, so the 2512 ms run leaves over a second
        // of frames after them in which the lowered alpha can be drawn.
        frames(2500);
        assertEquals("grow, shrink, settle", new TreeSet<>(Arrays.asList(100L, 300L, 900L)), pulses);
        // Some frame must have drawn the logo below 0.9 alpha; the set of durations alone would
        // not show the glow.
        assertTrue("the glow after the pulse", least[0] < 0.9f);
        // The progress indicator is expected to be hidden even though the splash stays up.
        assertEquals(View.GONE, controller.get().findViewById(R.id.splash_progress).getVisibility());
    }

    /**
     * Drags the view down from y 20 to y 800 at its horizontal centre, the shape of a
     * pull-to-refresh gesture.
     */
    static void pull(View view) {
        // Every event shares this down time, while each event time follows the looper clock that
        // frames moves forward.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Twenty moves of 40 px each (40, 80, … 800), each after one frame, so the layout tracks
        // the drag step by step instead of jumping 780 px at once.
        for (int y = 40; y <= 800; y += 40) {
            frames(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 800, 0));
        // About a second of frames after the release lets the layout finish its animation before
        // the caller checks for a reload.
        frames(1000);
    }

    @Test
    public void activityPageLoadsReloadsOnPullOrSaysItHasNoAddress() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HuodongActivity.class)
                .putExtra("title", "会员狂欢节").putExtra("url", "https://api.video.example/web/huodong");
        HuodongActivity page = Robolectric.buildActivity(HuodongActivity.class, start).setup().get();
        SwipeRefreshLayout refresh = page.findViewById(R.id.huodong_refresh);
        WebView webView = page.findViewById(R.id.huodong_web);
        assertEquals(server.server.url() + "/web/huodong", shadowOf(webView).getLastLoadedUrl());
        // A true return means the listener consumed the long press.
        assertTrue("long-press swallowed", shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        pull(refresh);
        // Exactly one reload is expected: the pull must trigger it once, not once per move event.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(refresh.isRefreshing());
        // The indicator is expected to stay on until the web client's onPageFinished is called,
        // and to be cleared by that call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(refresh.isRefreshing());

        page.findViewById(R.id.huodong_close).performClick();
        assertTrue(page.isFinishing());

        // This activity is built without extras, so it has no page address, and a pull must show
        // the toast instead of reloading.
        page = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        pull(page.findViewById(R.id.huodong_refresh));
        assertEquals("活动页地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPageReloadsOnPullAsksOnSslAndOpensFilmLinks() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("EXTRA_TITLE", "用户协议").putExtra("EXTRA_URL", "https://api.video.example/web/agreement");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, start).setup().get();
        WebView webView = page.findViewById(R.id.web_page_web);
        pull(page.findViewById(R.id.web_page_refresh));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue("long-press swallowed", shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() { answers.add("proceed"); }
            public void cancel() { answers.add("cancel"); }
        };
        // A null SslError is passed in. The handler records each answer, so the test can see what
        // each button led to.
        client.onReceivedSslError(webView, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        client.onReceivedSslError(webView, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any work the button clicks posted to the main looper before the recorded answers
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel", "cancel"), answers);
        // On Wi-Fi the film link opens at once, without the network prompt that WebTest checks.
        WebTest.network(ConnectivityManager.TYPE_WIFI);
        // A true return tells the web view the app handled the link itself. The name segment
        // arrives percent-encoded, and the next assertion expects it decoded in the name extra.
        assertTrue(client.shouldOverrideUrlLoading(webView, "lanvezo://film/f1003/%E6%98%9F%E6%B2%B3%E6%88%98%E9%98%9F"));
        Intent film = shadowOf(page).getNextStartedActivity();
        assertEquals("f1003 星河战队", film.getStringExtra("vid") + " " + film.getStringExtra("name"));
        page.findViewById(R.id.web_page_close).performClick();
        assertTrue(page.isFinishing());
    }
}
