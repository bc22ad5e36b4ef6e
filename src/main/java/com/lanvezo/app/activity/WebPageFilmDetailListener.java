/*
 * ConfirmListener for a film link in WebPageActivity. onOk starts FilmDetailActivity with the
 * link's parts as extras, and onCancel does nothing.
 */
package com.lanvezo.app.activity;

import android.content.Intent;

import com.lanvezo.app.dialog.ConfirmListener;

class WebPageFilmDetailListener implements ConfirmListener {
    final WebPageActivity.MyWebViewClient client;
    final String[] params;

    WebPageFilmDetailListener(WebPageActivity.MyWebViewClient client, String[] params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        Intent i = new Intent(client.activity, FilmDetailActivity.class);
        // filmLink always returns six entries, with empty strings for absent parts, so indexes 1
        // to 5 exist. Index 0 holds the word film.
        i.putExtra("vid", params[1]);
        i.putExtra("name", params[2]);
        i.putExtra("image", params[3]);
        i.putExtra("vote_url", params[4]);
        i.putExtra("attr", params[5]);
        client.activity.startActivity(i);
    }
}
