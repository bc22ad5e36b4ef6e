/*
 * Wraps DownloadSelectActivity.refresh in a Runnable so it can be posted to run later.
 */
package com.lanvezo.app.activity;

class DownloadSelectRefreshRunnable implements Runnable {

    final DownloadSelectActivity activity;

    DownloadSelectRefreshRunnable(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
