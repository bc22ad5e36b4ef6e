package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class FilmDetailOkListener implements ConfirmListener {

    final WebViewActivity.MyWebViewClient client;
    final String[] params;

    FilmDetailOkListener(WebViewActivity.MyWebViewClient p, String[] p2) {
        client = p;
        params = p2;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        client.startFilmDetailActivity(params[1], params[2], params[3], params[4]);
    }
}
