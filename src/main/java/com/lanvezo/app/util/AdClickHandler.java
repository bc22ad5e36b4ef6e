/*
 * Groups several helpers: opening an ad link with ACTION_VIEW, creating cache subfolders under the
 * app cache directory, totalling and formatting their sizes, and reading a view tag as an int.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvezo.app.MainApplication;

import java.io.File;
import java.text.DecimalFormat;

/** Opens ad links; also the app's cache folders and their sizes. */
public class AdClickHandler {
    /** Opens the ad's click-through URL in the browser. An empty URL does nothing. */
    public static void openAdLink(Context context, String url, String title) {
        if (context == null || StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (title != null) {
            intent.putExtra("title", title);
        }
        // When no app can open the link, startActivity throws; the failure is logged and the tap
        // does nothing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("AdClickHandler", "no browser: " + e.getMessage());
        }
    }

    private static File cacheDir(String name) {
        File dir = new File(MainApplication.getInstance().getCacheDir(), name);
        // Created on each call so the returned folder exists; a folder that already exists is left
        // as it is.
        dir.mkdirs();
        return dir;
    }

    public static File getImageCacheDir() {
        return cacheDir("images");
    }

    public static File getWebViewCacheDir() {
        return cacheDir("webview");
    }

    public static File getOtherCacheDir() {
        return cacheDir("other");
    }

    public static String getAdCacheDir() {
        return cacheDir("ad").getAbsolutePath();
    }

    /** Bytes of all files under the folder. */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses into subfolders; a folder that cannot be listed counts as 0.
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // E.g. 1536 gives "1.50K" and 5242880 gives "5.00M"; sizes below 1024 stay as plain bytes
        // with no decimals.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1048576.0) + "M";
        }
        return df.format(size / 1073741824.0) + "G";
    }

    /** A view tag (Integer or number text) as an int; anything else is 0. */
    public static int toInt(Object tag) {
        if (tag instanceof Number) {
            return ((Number) tag).intValue();
        }
        try {
            // Trimmed first, so a tag of " 12 " gives 12; a null tag becomes "null" and gives 0.
            return Integer.parseInt(String.valueOf(tag).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
