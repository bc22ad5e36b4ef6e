/*
 * Gives the installed version name, checks and downloads upgrade APK addresses, and throttles the
 * upgrade prompt. recordHintTime stores the current time after a prompt, and isHintDue measures
 * the elapsed time against it.
 */
package com.lanvezo.app.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.UrlUtil;

/** The app's version and the upgrade helpers (APK download, prompt period). */
public class DeviceInfo {
    private static final String HINT_TIME = "upgrade_hint_time";

    /** The version name of the installed app. */
    public static String getVersion() {
        try {
            Context app = MainApplication.getInstance();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            // Returns empty text rather than null on any failure, so callers can use it without a
            // check.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isValidUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        // Requires both an http or https prefix and a host that Uri can parse out of the address.
        return Uri.parse(url).getHost() != null;
    }

    /** Enqueues the APK with the DownloadManager; its download id, or -1 on failure. */
    public static long download(Context context, String url) {
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The download address goes through UrlUtil.toServer, while the file name is taken
            // from the original url.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(UrlUtil.toServer(url)));
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    UrlUtil.getFileName(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            return dm.enqueue(request);
        } catch (Exception e) {
            LogUtil.error("DeviceInfo", "download failed: " + e.getMessage());
            return -1;
        }
    }

    public static void recordHintTime() {
        SharedData.getInstance().put(HINT_TIME, System.currentTimeMillis());
    }

    /** True when the last upgrade prompt is at least hintPeriod hours old (or never shown). */
    public static boolean isHintDue(long hintPeriod) {
        long last = SharedData.getInstance().getLong(HINT_TIME);
        // With hintPeriod 24 the threshold is 24 * 3600000 = 86400000 ms, so a prompt recorded 23
        // hours ago is not due yet.
        return System.currentTimeMillis() - last >= hintPeriod * 3600000L;
    }
}
