package com.lanvezo.app.start;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.HuodongActivity;
import com.lanvezo.app.activity.MainActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What needs real drawing: the splash logo's pulse and the activity page's pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void drawForReal() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    @After
    public void drawAsUsual() {
        ShadowView.setUseRealDrawTraversals(false);
    }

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
        Set<Long> pulses = new TreeSet<>();
        float[] least = {1f};
        logo.getViewTreeObserver().addOnDrawListener(() -> {
            if (logo.getAnimation() != null) {
                pulses.add(logo.getAnimation().getDuration());
            }
            least[0] = Math.min(least[0], logo.getAlpha());
        });
        controller.start().resume().visible();
        frames(2500);
        assertEquals("grow, shrink, settle", new TreeSet<>(Arrays.asList(100L, 300L, 900L)), pulses);
        assertTrue("the glow after the pulse", least[0] < 0.9f);
        assertEquals(View.GONE, controller.get().findViewById(R.id.splash_progress).getVisibility());
    }

    static void pull(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 40) {
            frames(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 800, 0));
        frames(1000);
    }

    @Test
    public void pullToRefreshReloadsTheActivityPageOrSaysItHasNoAddress() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HuodongActivity.class)
                .putExtra("url", "https://api.video.example/web/huodong");
        HuodongActivity page = Robolectric.buildActivity(HuodongActivity.class, start).setup().get();
        SwipeRefreshLayout refresh = page.findViewById(R.id.huodong_refresh);
        WebView webView = page.findViewById(R.id.huodong_web);
        pull(refresh);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(refresh.isRefreshing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(refresh.isRefreshing());

        page = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        pull(page.findViewById(R.id.huodong_refresh));
        assertEquals("活动页地址为空", ShadowToast.getTextOfLatestToast());
    }
}
