/*
 * JUnit rule used by the app's tests. Before each test it reroutes Robolectric's paused AsyncTask
 * executor through a counter, starts a ReplacementServer and stores its URL in SharedData as the
 * app's server address. After the test it waits until counted tasks and the main looper are done,
 * then stops the server. waitFor and idleUntil drive the main looper from the test thread, so
 * replies posted by background tasks are delivered while polling; fetch reads a URL directly.
 */
package com.lanvezo.app;

import com.lanvezo.app.util.SharedData;
import com.lanvezo.server.ReplacementServer;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server for one test and points the app's server setting at it. */
public class TestServer extends ExternalResource {
    /**
     * Set in before() and null until then; tests reach routes and accounts through it as
     * server.server.
     */
    public ReplacementServer server;
    /** Background tasks whose reply is not posted yet. */
    private final AtomicInteger running = new AtomicInteger();

    @Override
    protected void before() throws Throwable {
        // Each background task counts until its reply is posted, so that after() can let it end.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counting happens before the task is queued, so after() sees it even if it has not
            // started yet.
            running.incrementAndGet();
            // SERIAL_EXECUTOR runs the tasks one at a time in submission order.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still uncounts; otherwise after() would
                    // wait its full 5 s.
                    running.decrementAndGet();
                }
            });
        });
        server = ReplacementServer.start(0);
        SharedData.getInstance().put(SharedData.SERVER_ADDRESS, server.url());
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", idleUntil(done, 15000));
    }

    /** Runs the main looper until the condition holds or the time is up; says whether it holds. */
    private static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The looper is idled once before the first check, so a condition that is already true
        // still has pending work run. Then each round is check, time test, 20 ms sleep, idle;
        // 15000 ms allows at most about 750 rounds.
        for (shadowOf(Looper.getMainLooper()).idle(); !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The body of a GET of the URL. */
    public static byte[] fetch(String url) throws IOException {
        // For a 4xx or 5xx status, openStream throws an IOException instead of returning the error
        // body.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Override
    protected void after() {
        // Requests still in flight end in this test: their replies would reach the next one's start.
        idleUntil(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 5000);
        server.stop();
    }
}
