/*
 * In-app browser built on BaseActivity. onCreate takes the title from a string resource or an
 * extra and loads the url extra through UrlUtil.toServer with JavaScript on; when flag is 1 and no
 * url is given, it loads a partner page instead. Clicks on the title go to
 * WebViewPopupClickListener. showPopupWindow shows a category grid whose NaviAdapter is filled by
 * a CategoryRequest the first time it is empty, and openCategory opens a category in a new
 * WebViewActivity. MyWebViewClient turns film links into a network prompt and
 * WebViewFilmDetailListener. MyWebChromeClient turns JavaScript alerts, confirms and unload
 * prompts into ActivityTracker dialogs.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.Category;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.listeners.NaviAdapter;
import com.lanvezo.app.request.CategoryRequest;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;

import java.util.List;

/**
 * In-app web view (extras "title", "url", "flag": 1 = a partner page) with the category picker
 * in its top bar. A film link in a page (filmLink) opens the film.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Prefix that filmLink requires. Matching is exact and case-sensitive.
     */
    static final String FILM_LINK = "lanvezo://film/";

    /**
     * A non-zero titleRes extra takes priority over the title extra.
     */
    int titleRes;
    WebView webView;
    NaviAdapter categoryAdapter;
    View.OnClickListener onCategoryListener;
    TextView titleView;

    /**
     * A page's film link, lanvezo://film/vid/name/image/vote_url/attr: its decoded parts 1 to 5
     * ("" when absent), else null.
     */
    static String[] filmLink(String url) {
        if (url == null || !url.startsWith(FILM_LINK)) {
            return null;
        }
        String[] parts = url.substring("lanvezo://".length()).split("/");
        String[] params = new String[6];
        for (int i = 0; i < params.length; i++) {
            params[i] = i < parts.length ? Uri.decode(parts[i]) : "";
        }
        return params;
    }

    /** Opens a category of the category list in this screen. */
    static void openCategory(android.app.Activity activity, Category category) {
        if (category == null) {
            return;
        }
        // cid stays 0 when getCid is null or not a number, and then nothing is opened.
        int cid = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text. That
            // exception is caught below and only printed.
            cid = Integer.parseInt(category.getCid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cid != 0) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", category.getName());
            // A negative cid uses the category's own url. For example, cid 7 gives the category_go
            // address with cid=7 and the session token appended.
            intent.putExtra("url", cid < 0 ? category.getUrl() : "https://api.video.example/video/category_go?cid="
                    + category.getCid() + "&token=" + UserSession.getToken());
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleRes = getIntent().getIntExtra("titleRes", 0);
        // With neither extra present the title is null.
        String title = titleRes != 0 ? getString(titleRes) : getIntent().getStringExtra("title");
        titleView = (TextView) findViewById(R.id.webview_title);
        onCategoryListener = new WebViewPopupClickListener(this);
        // titleView must be assigned before this call, which sets its text and click listener.
        setTopbarCategory(title, onCategoryListener);
        findViewById(R.id.webview_back).setOnClickListener(new WebViewBackClickListener(this));
        webView = (WebView) findViewById(R.id.webview_web);
        // JavaScript is enabled, so page scripts can raise the alerts and confirms handled by
        // MyWebChromeClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient(this));
        categoryAdapter = new NaviAdapter(this);
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url) && getIntent().getIntExtra("flag", 0) == 1) {
            // The title is URI-encoded before being appended, so spaces and other reserved
            // characters stay inside the query value.
            url = "https://api.video.example/web/partner?title=" + Uri.encode(title);
        }
        // With no url at all, nothing is loaded and the WebView stays blank.
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(UrlUtil.toServer(url));
        }
    }

    void setTopbarCategory(String name, View.OnClickListener listener) {
        titleView.setText(name);
        titleView.setOnClickListener(listener);
    }

    /** Back: the page's history first, then the screen. */
    void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Builds a new popup on every call but reuses the one categoryAdapter, so categories loaded
     * once are kept for later openings.
     */
    void showPopupWindow(View anchor) {
        // Inflated without a parent, so the popup's MATCH_PARENT and WRAP_CONTENT sizes decide the
        // grid's size.
        GridView grid = (GridView) getLayoutInflater().inflate(R.layout.webview_category_popup, null);
        grid.setAdapter(categoryAdapter);
        // The last argument makes the popup focusable, so it receives key events such as back
        // while it is shown.
        PopupWindow popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The cell listener is replaced on every call, so clicks always refer to the popup
        // currently shown.
        categoryAdapter.listener = new CategoryCellClickListener(this, popupWindow);
        // Categories are requested only while the adapter is empty. A failed or empty response
        // leaves it empty, so the next opening asks again.
        if (categoryAdapter.getCount() == 0) {
            RequestHelper.send(this, new CategoryRequest(this), (root, data) -> {
                List<Category> categories = root == null ? null : categoryAdapter.parseCategories(root);
                if (categories != null) {
                    categoryAdapter.setCategories(categories);
                }
            });
        }
        // The popup appears at once and may be empty until the request's callback fills the
        // adapter.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Inner class that uses WebViewActivity.this as its context for prompts and intents.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String[] params = filmLink(url);
            if (params != null) {
                NetworkPromptHelper.checkNetworkPrompt(WebViewActivity.this, new WebViewFilmDetailListener(this, params));
            }
            return params != null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LoadingDialogManager.hideLoading();
        }

        /**
         * Starts FilmDetailActivity with four extras: vid, name, image and vote_url. No attr extra
         * is passed.
         */
        void startFilmDetailActivity(String vid, String name, String image, String voteUrl) {
            Intent intent = new Intent(WebViewActivity.this, FilmDetailActivity.class);
            intent.putExtra("vid", vid);
            intent.putExtra("name", name);
            intent.putExtra("image", image);
            intent.putExtra("vote_url", voteUrl);
            startActivity(intent);
        }
    }

    /**
     * Static, so it holds the activity explicitly through the field set in its constructor.
     */
    static class MyWebChromeClient extends WebChromeClient {
        final WebViewActivity activity;

        MyWebChromeClient(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the alert is handled here. The page's script waits
            // until the JsResult passed to the listener is confirmed or cancelled.
            ActivityTracker.show(activity, message, null, R.string.ok,
                    new JsConfirmAndFinishListener(this, result), 0, null, false);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // The same JsResult goes to both the OK and the cancel listener, so either button
            // settles it.
            ActivityTracker.show(activity, message, null, R.string.ok,
                    new JsConfirmListener(this, result), R.string.cancel, new JsCancelClickListener(this, result), false);
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            // Handled like a confirm, but OK goes to JsBeforeUnloadOkListener.
            ActivityTracker.show(activity, message, null, R.string.ok,
                    new JsBeforeUnloadOkListener(this, result), R.string.cancel, new JsCancelClickListener(this, result), false);
            return true;
        }
    }
}
