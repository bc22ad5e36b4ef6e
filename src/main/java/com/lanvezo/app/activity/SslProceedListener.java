/*
 * Click handler for an SSL error dialog in WebPageActivity. It cancels the SslErrorHandler, so the
 * page with the certificate error is not loaded.
 */
package com.lanvezo.app.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final WebPageActivity.MyWebViewClient client;
    final SslErrorHandler handler;

    SslProceedListener(WebPageActivity.MyWebViewClient c, SslErrorHandler h) {
        client = c;
        handler = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
