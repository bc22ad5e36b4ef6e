/*
 * Shows a server page in a WebView with pull-to-refresh. onCreate sets the title from EXTRA_TITLE,
 * shows the loading dialog and loads EXTRA_URL after UrlUtil.toServer. MyWebViewClient catches
 * links that WebViewActivity.filmLink recognises and, after NetworkPromptHelper's check, hands
 * them to WebPageFilmDetailListener. Finishing a page hides both the loading dialog and the
 * refresh spinner. An SSL error makes the user choose between continuing and cancelling.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.util.UrlUtil;

/** An in-app web page (agreements, rules) with the title and address its caller gives. */
public class WebPageActivity extends Activity {
    WebView webView;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.web_page_title)).setText(getIntent().getStringExtra("EXTRA_TITLE"));
        findViewById(R.id.web_page_close).setOnClickListener(new WebPageCloseClickListener(this));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.web_page_refresh);
        swipeRefresh.setOnRefreshListener(new WebPageRefreshListener(this));
        webView = (WebView) findViewById(R.id.web_page_web);
        webView.setOnLongClickListener(new WebPageLongClickListener(this));
        webView.setWebViewClient(new MyWebViewClient(this));
        // The loading dialog is shown before loadUrl and is hidden only in onPageFinished.
        LoadingDialogManager.showLoading(this);
        webView.loadUrl(UrlUtil.toServer(getIntent().getStringExtra("EXTRA_URL")));
    }

    /**
     * Inner class: it reads swipeRefresh from the enclosing activity, while the activity field is
     * kept for the listeners that take this client.
     */
    class MyWebViewClient extends WebViewClient {
        final WebPageActivity activity;

        MyWebViewClient(WebPageActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Film links return true, so the WebView never loads them itself. Every other URL
            // returns false and loads normally.
            String[] params = WebViewActivity.filmLink(url);
            if (params != null) {
                // Each film link click gets its own listener holding the parsed parts from
                // filmLink.
                NetworkPromptHelper.checkNetworkPrompt(activity, new WebPageFilmDetailListener(this, params));
            }
            return params != null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LoadingDialogManager.hideLoading();
            // Stops the spinner whether the load came from a pull or from onCreate.
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SslErrorHandler goes to both button listeners. setCancelable(false) means the
            // dialog cannot be dismissed without pressing one of them.
            new AlertDialog.Builder(activity).setMessage(R.string.account_ssl_error)
                    .setPositiveButton(R.string.account_continue, new SslProceedListener(this, handler))
                    .setNegativeButton(R.string.cancel, new SslCancelListener(this, handler))
                    .setCancelable(false).show();
        }
    }
}
