/*
 * Helpers the film tests call in a fixed order. build starts FilmDetailActivity under Robolectric
 * with the vid and name extras, and press answers whatever dialog is newest. idle drains the main
 * looper so the work a click posts runs before the next assertion. open is build plus pressing OK
 * on the prompt the detail page shows first, so tests that need the prompt itself call build and
 * press on their own.
 */
package com.lanvezo.app.film;

import com.lanvezo.app.TestServer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.activity.FilmDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the film tests share: waiting, prompts, opening a film past the network prompt. */
final class Film {
    private Film() {
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        TestServer.waitFor(done);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the screen the activity started last. */
    static String started(Activity a) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start;
        // with nothing queued it returns null and getComponent throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static ActivityController<FilmDetailActivity> build(String vid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class)
                .putExtra("vid", vid).putExtra("name", name);
        // setup() takes the activity through create, start and resume, so its first dialog is
        // already up when the caller gets the controller.
        return Robolectric.buildActivity(FilmDetailActivity.class, intent).setup();
    }

    /** Presses a button of the dialog that is up. */
    static void press(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /** Opens a film's detail page and accepts the network prompt. */
    static FilmDetailActivity open(String vid, String name) {
        FilmDetailActivity activity = build(vid, name).get();
        press(R.id.action_dialog_ok);
        return activity;
    }
}
