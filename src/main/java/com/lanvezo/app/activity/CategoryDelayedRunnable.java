/*
 * Hides the loading dialog and clears the listener's web view back history, so Back does not
 * return to pages loaded before the category change.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.LoadingDialogManager;

/** A second after a category page starts loading: the loading dialog goes, the old pages too. */
class CategoryDelayedRunnable implements Runnable {
    final CategoryCellClickListener listener;

    CategoryDelayedRunnable(CategoryCellClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialogManager.hideLoading();
        listener.activity.webView.clearHistory();
    }
}
