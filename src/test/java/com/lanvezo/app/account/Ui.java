/*
 * Static helpers that the account and VIP tests share. They build activities through Robolectric
 * and act on views by id. After each tap or dialog click they drain the main looper, so work
 * posted by the click has run before the test checks anything. Waiting for server replies goes
 * through TestServer's looper polling. loggedIn sets up a user both on the server and in
 * UserSession without any login screen.
 */
package com.lanvezo.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.Accounts;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account and VIP tests do as a user: start screens, tap, wait for the server's answer. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Delegates to TestServer.waitFor, which fails the test after 15 s.
        TestServer.waitFor(condition);
    }

    public static void waitForToast(String text) {
        // Only the latest toast counts, so an identical toast left over from an earlier step meets
        // the condition at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through to resumed and visible, so its views are attached and
        // can be clicked.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, so hint dialogs and toasts are already there when it
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events and no looper idle.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call takes one intent off Robolectric's queue; null means nothing was started since
        // the last call.
        return intent == null ? null : classOf(intent);
    }

    public static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The text of a view in the latest dialog, e.g. a UserHintDialog's title. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the dialog has no such view.
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    public static void clickInDialog(int id) {
        // Needs a dialog to be showing; with none, this throws.
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user on the server with a phone and password, logged in on the app. */
    public static Accounts.User loggedIn(TestServer server, String mobile, String password) throws Exception {
        Accounts.User user = server.server.accounts.create();
        user.mobile = mobile;
        user.password = password;
        // The token comes from the server's own accounts, so server routes recognise the session.
        UserSession.setToken(server.server.accounts.issueToken(user));
        // The user info holds only the phone; a null mobile is written as an empty string, not as
        // the word null.
        UserSession.setUserInfo(new UserInfo(new ObjectMapper().readTree(
                "{\"cellphone\":\"" + (mobile == null ? "" : mobile) + "\"}")));
        return user;
    }

    public static void assertFinishedOk(Activity activity) {
        assertTrue(activity.isFinishing());
        // Checks the result the screen set before it finished.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
