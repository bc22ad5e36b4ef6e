/*
 * Non-instantiable holder of static helpers for the download tests. The row helpers build a row
 * through the adapter instead of reading ListView children, so they work before any layout pass;
 * tap passes the position as both position and id. Other helpers press a button on the newest
 * dialog, wait for a toast text, and fake the active network type. The rest build a FilmData with
 * numbered episodes, serve slow repeatable media from the test server, and write placeholder files
 * in the download layout.
 */
package com.lanvezo.app.downloads;

import com.lanvezo.app.TestServer;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.bean.Episode;
import com.lanvezo.app.bean.FilmData;
import com.lanvezo.server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/** What the download tests share: rows and dialogs, the network type, a film, files in the download folder. */
final class Downloads {
    private Downloads() {
    }

    static View row(ListView list, int position) {
        // getView with no recycled view builds a fresh row for any position, whether or not the
        // list has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Clicks a button of the dialog on top. */
    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static void waitForToast(String text) {
        // Compares against the latest toast only, so an older toast with the same text also
        // matches unless the caller resets first.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the given network type as connected and available, so ConnectivityManager reports
        // it as the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A film of the catalogue as film detail hands it over: attr 1 is a single film. */
    static FilmData film(String vid, String title, String image, int attr, int episodes) {
        FilmData film = new FilmData();
        film.setVid(vid);
        film.setTitle(title);
        film.setImage(image);
        film.setAttr(attr);
        for (int i = 1; i <= episodes; i++) {
            // Episodes are numbered 1 to episodes, each titled 第n集; with 0 episodes the list stays
            // empty.
            film.getEpisodes().add(new Episode(String.valueOf(i), "第" + i + "集"));
        }
        return film;
    }

    /**
     * 600 * 1024 = 614400 bytes; at 8192 bytes per 40 ms chunk that is 75 chunks, about 3 seconds
     * per full file.
     */
    static final int SLOW_SIZE = 600 * 1024;

    /** Test media under /slow/ that trickles out (8 KB each 40 ms), so a download can be seen and paused. */
    static void slowMedia(ReplacementServer server) {
        server.rawRoute("/slow/", request -> {
            byte[] body = new byte[SLOW_SIZE];
            // Seeding Random with the path's hash makes every request for one path produce the
            // same bytes, so a resumed download matches a fresh fetch.
            new Random(request.path.hashCode()).nextBytes(body);
            String range = request.header("Range");
            // Only the start of the Range header is used: bytes=16384- gives from 16384, a 206
            // reply of 598016 bytes, and Content-Range bytes 16384-614399/614400.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                request.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (SLOW_SIZE - 1) + "/" + SLOW_SIZE);
            }
            request.exchange.sendResponseHeaders(range == null ? 200 : 206, SLOW_SIZE - from);
            try (OutputStream out = request.exchange.getResponseBody()) {
                for (int at = from; at < SLOW_SIZE; at += 8192) {
                    // The last chunk is cut to what remains, since from need not be a multiple of
                    // 8192.
                    out.write(body, at, Math.min(8192, SLOW_SIZE - at));
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // the downloader paused and hung up
            }
        });
    }

    /** A finished video file in the download folder layout. */
    static File writeFile(File file, int size) throws IOException {
        // Parent folders are created first so callers can pass deep paths such as 802/1/剧集.mp4;
        // the file then holds size bytes, all zero.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
