/*
 * Fetches one image off the main thread and, back on the main thread, puts it into a view and
 * tells a single static listener whether it arrived. load starts a thread that calls downloadImage
 * and decodes the bytes, then posts the outcome through a main-looper Handler. Because the
 * listener is read only when that post runs, setListener may be called before or after load.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/** Loads the splash ad's image and reports the outcome to the registered listener. */
public class AdManager {
    public interface AdListener {
        void onAdNone();

        void onAdFailed();

        void onAdLoaded();
    }

    /**
     * One listener for the whole process; each setListener call replaces the previous one.
     */
    private static AdListener listener;

    public static void setListener(AdListener l) {
        listener = l;
    }

    /**
     * Fetches the image on a worker thread; on the main thread it shows it and reports
     * onAdLoaded, or onAdFailed when the image cannot be had.
     */
    public static void load(Context context, final ImageView view, final String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                byte[] data = downloadImage(url);
                // Null bytes skip decoding, and bytes that BitmapFactory cannot decode also give
                // null, so both cases end in onAdFailed.
                final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read once, so the listener told is the one set when the result arrives,
                        // not when load was called.
                        AdListener l = listener;
                        if (bitmap != null && view != null) {
                            view.setImageBitmap(bitmap);
                        }
                        if (l != null) {
                            if (bitmap != null) {
                                l.onAdLoaded();
                            } else {
                                l.onAdFailed();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /** The image's bytes, or null when it cannot be fetched. Blocks. */
    public static byte[] downloadImage(String url) {
        try {
            byte[] data = HttpGetUtil.getBytes(url, null);
            // An empty body counts as a failed fetch, so callers only ever receive null or
            // non-empty bytes.
            return data.length == 0 ? null : data;
        } catch (Exception e) {
            LogUtil.error("AdManager", "image fetch failed: " + e.getMessage());
            return null;
        }
    }
}
