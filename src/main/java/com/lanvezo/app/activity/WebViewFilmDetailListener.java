/*
 * Answers a confirm dialog: OK asks the given web view client to start the film detail activity
 * with params entries 1 to 4, and cancel does nothing, so params must hold at least five entries.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class WebViewFilmDetailListener implements ConfirmListener {

    final WebViewActivity.MyWebViewClient client;
    final String[] params;

    WebViewFilmDetailListener(WebViewActivity.MyWebViewClient client, String[] params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        client.startFilmDetailActivity(params[1], params[2], params[3], params[4]);
    }
}
