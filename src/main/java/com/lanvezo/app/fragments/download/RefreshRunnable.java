/*
 * Runnable that calls update on the downloading fragment each time it runs and holds no other
 * state.
 */
package com.lanvezo.app.fragments.download;

class RefreshRunnable implements Runnable {
    final DownloadingFragment fragment;

    RefreshRunnable(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void run() {
        this.fragment.update();
    }
}
