/*
 * Shows a remote image in an ImageView. display sets the default image and tags the view with the
 * URL, then a thread runs load. load reads the cached file, or downloads the image through
 * AdManager.downloadImage and writes it to the cache first. The decoded bitmap is posted to the
 * main thread and applied only if the view's tag still equals that URL, so a slow result never
 * overwrites a view that has since been given another URL.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads an image URL into an ImageView on a worker thread, keeping a copy in the image cache
 * folder. GIFs show their first frame.
 */
public class ImageLoader {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means no placeholder; display then leaves the view's current image as it is.
     */
    private int defaultImage;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    public void display(final String url, final ImageView view, boolean gif) {
        if (view == null) {
            return;
        }
        if (defaultImage != 0) {
            view.setImageResource(defaultImage);
        }
        // The view is tagged even for an empty URL, so an older load for this view no longer
        // matches and is dropped.
        view.setTag(url);
        if (StringUtil.isEmpty(url)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                // A failed load posts nothing, so the default image stays in place.
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private Bitmap load(String url) {
        // The file name is the URL's hashCode in hex, e.g. a hash of -1 gives "ffffffff".
        File file = new File(AdClickHandler.getImageCacheDir(), Integer.toHexString(url.hashCode()));
        if (!file.isFile()) {
            byte[] data = AdManager.downloadImage(url);
            if (data == null) {
                return null;
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            } catch (Exception e) {
                // When the cache file cannot be written, the downloaded bytes are decoded directly
                // so the image still shows.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        // Reached on a cache hit or after a fresh write; a file that does not decode gives null.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
