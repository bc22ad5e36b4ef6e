/*
 * Copies the container view's current width into the activity's containerWidth on every global
 * layout pass, so the stored value follows later size changes.
 */
package com.lanvezo.app.activity;

import android.view.ViewTreeObserver;

class DownloadSelectWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DownloadSelectActivity activity;

    DownloadSelectWidthListener(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.containerWidth = activity.container.getWidth();
    }
}
