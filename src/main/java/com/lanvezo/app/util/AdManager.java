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

    private static AdListener listener;

    public static void setListener(AdListener l) {
        listener = l;
    }

    /**
     * Fetches the image on a worker thread; on the main thread it shows it and reports
     * onAdLoaded, or onAdFailed when the image cannot be had. No URL reports onAdNone.
     */
    public static void load(Context context, final ImageView view, final String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (StringUtil.isEmpty(url)) {
            AdListener l = listener;
            if (l != null) {
                l.onAdNone();
            }
            return;
        }
        new Thread() {
            @Override
            public void run() {
                byte[] data = downloadImage(url);
                final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(UrlUtil.toServer(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() / 100 != 2) {
                conn.disconnect();
                return null;
            }
            java.io.InputStream in = conn.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            conn.disconnect();
            return out.size() == 0 ? null : out.toByteArray();
        } catch (Exception e) {
            LogUtil.error("AdManager", "image fetch failed: " + e.getMessage());
            return null;
        }
    }
}
