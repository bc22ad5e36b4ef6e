/*
 * Shared helpers for the misc-area tests. signIn creates a server account and puts its token into
 * UserSession. call and count then query the test server over HTTP with that token, bypassing the
 * app, so tests can seed and verify server state. pressOk confirms whichever dialog was shown
 * last.
 */
package com.lanvezo.app.misc;

import android.app.Dialog;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.Accounts;
import com.lanvezo.server.ReplacementServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of this area share: a signed-in user, the server's state, the prompt. */
final class Misc {
    private Misc() {
    }

    /** A new account signed in on the phone; returns its token. */
    static String signIn(TestServer server) {
        Accounts.User user = server.server.accounts.create();
        String token = server.server.accounts.issueToken(user);
        UserSession.setToken(token);
        return token;
    }

    /** Calls a request of the server as the app would and returns its data node. */
    static JsonNode call(TestServer server, String path, String token, String... keyValues) throws Exception {
        // The token always comes first, and the rest is read in key/value pairs, so an odd count
        // throws ArrayIndexOutOfBoundsException. Only values are URL-encoded. For example, call(s,
        // "/addfav.php", "t", "vid", "f1001") requests ?token=t&vid=f1001.
        StringBuilder query = new StringBuilder("token=" + token);
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.server.url() + path + "?" + query).openConnection();
        // getInputStream throws for an HTTP error status, so a failed request surfaces as an
        // exception. Jackson's path returns a missing node when the reply has no data field.
        try (InputStream in = connection.getInputStream()) {
            return ReplacementServer.JSON.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8)).path("data");
        }
    }

    /** The length of a user's list on the server (favourites or history). */
    static int count(TestServer server, String path, String token) {
        try {
            // A missing list counts as 0 through Jackson's missing node. Checked exceptions are
            // wrapped in AssertionError, so count can be used inside waitFor lambdas.
            return call(server, path, token).path("list").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses OK of the prompt that is up (the mobile-data reminder, a confirm). */
    static void pressOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails instead of clicking if the latest dialog is already closed. The idle afterwards
        // runs the work posted by the OK click.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
