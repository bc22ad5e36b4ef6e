/*
 * Turns FileDownloader status callbacks into one Runnable run on the main thread, so a screen can
 * refresh its views from callbacks that may arrive on other threads. Every status change triggers
 * the same refresh, whatever the file or its new state.
 */
package com.lanvezo.app.download;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/** Posts a screen's refresh to the main thread on every change of a download. */
public class DownloadStatusPoster implements OnFileDownloadStatusListener {
    /**
     * Bound to the main looper no matter which thread builds this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh;

    public DownloadStatusPoster(Runnable refresh) {
        this.refresh = refresh;
    }

    private void post() {
        // Removing the pending copy first merges bursts of callbacks. For example, many progress
        // callbacks that arrive before the main thread gets to run still produce only one refresh.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
        post();
    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        post();
    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        post();
    }

    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        post();
    }

    @Override
    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
        post();
    }
}
