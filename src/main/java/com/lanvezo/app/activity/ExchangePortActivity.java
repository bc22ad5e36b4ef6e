/*
 * Opens the server's code-redemption page in a WebView, passing the signed-in user's token in the
 * query string. A custom chrome client handles the page's JavaScript alerts, and the close button
 * has its own listener. The loading dialog appears before the page starts to load.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.UrlUtil;

/** 兑换专区: the server's web page for redeeming a code; its answers come as JS alerts. */
public class ExchangePortActivity extends Activity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_port);
        context = this;
        findViewById(R.id.exchange_close).setOnClickListener(new ExchangePortCloseListener(this));
        WebView webView = (WebView) findViewById(R.id.exchange_web);
        // JavaScript must be on because the page reports its results through JS alerts, and those
        // only reach the chrome client set below.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the page's own navigation inside this WebView instead of
        // handing links to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ExchangePortChromeClient(this));
        LoadingDialogManager.showLoading(this);
        // The token is URI-encoded so characters such as &, = or spaces cannot break the query
        // string.
        webView.loadUrl(UrlUtil.toServer(BaseRequest.API + "/vip/exchange_page?token=" + Uri.encode(UserSession.getToken())));
    }
}
