/*
 * Pull-to-refresh on WebPageActivity reloads the current page in its web view.
 */
package com.lanvezo.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class WebPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebPageActivity activity;

    WebPageRefreshListener(WebPageActivity a) {
        activity = a;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }
}
