/*
 * Runnable that ForceUpdateClickListener schedules every second; each run refreshes the
 * UpdateDialog progress bar for one DownloadManager id.
 */
package com.lanvezo.app.dialog;

class DownloadProgressTask implements Runnable {
    final long downloadId;
    final ForceUpdateClickListener listener;

    DownloadProgressTask(ForceUpdateClickListener listener, long downloadId) {
        this.listener = listener;
        this.downloadId = downloadId;
    }

    public void run() {
        this.listener.dialog.updateProgress(this.downloadId);
    }
}
