/*
 * Shows an event web page in a WebView, taking the title and a relative address from the starting
 * intent. UrlUtil.toServer turns that address into a server URL before loading. Pulling down hands
 * off to the refresh listener, and onPageFinished stops the spinner after the first load and after
 * each refresh.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;

/** 活动页: the activity web page (extras "title", "url"), pull to refresh, no long-press menu. */
public class HuodongActivity extends Activity {
    Context context;
    String url;
    WebView webView;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_huodong);
        url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.huodong_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.huodong_close).setOnClickListener(v -> finish());
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.huodong_refresh);
        swipeRefresh.setOnRefreshListener(new HuodongRefreshListener(this));
        webView = (WebView) findViewById(R.id.huodong_web);
        webView.setOnLongClickListener(new HuodongLongClickListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String address) {
                // Ends the spinner after any finished load, so a refresh spinner does not stay on.
                swipeRefresh.setRefreshing(false);
            }
        });
        // An empty or missing url extra skips loading, leaving the page blank.
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(UrlUtil.toServer(url));
        }
    }
}
