/*
 * Negative button of the SSL error dialog in WebPageActivity. It cancels the load of the failing
 * page and undoes the loading UI.
 */
package com.lanvezo.app.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.lanvezo.app.dialog.LoadingDialogManager;

class SslCancelListener implements DialogInterface.OnClickListener {
    final WebPageActivity.MyWebViewClient client;
    final SslErrorHandler handler;

    SslCancelListener(WebPageActivity.MyWebViewClient c, SslErrorHandler h) {
        client = c;
        handler = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
        // Both the loading dialog and the pull-to-refresh spinner are cleared, so neither stays up
        // after the load is dropped.
        LoadingDialogManager.hideLoading();
        client.activity.swipeRefresh.setRefreshing(false);
    }
}
