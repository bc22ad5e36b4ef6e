/*
 * Layout observer that copies the width of the downloading fragment's list view into its listWidth
 * field after each global layout pass.
 */
package com.lanvezo.app.fragments.download;

import android.view.ViewTreeObserver;

class ListWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DownloadingFragment fragment;

    ListWidthLayoutListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.listWidth = this.fragment.listView.getWidth();
    }
}
