/*
 * Replaces the page's JavaScript alert and confirm boxes in ExchangePortActivity with
 * ActivityTracker dialogs, and hides the loading dialog once page progress passes 60. An alert
 * gets one OK button, while a confirm gets OK and cancel buttons whose listeners share the same
 * JsResult.
 */
package com.lanvezo.app.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.LogUtil;

class ExchangePortChromeClient extends WebChromeClient{

    final ExchangePortActivity activity;

    ExchangePortChromeClient(ExchangePortActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        LogUtil.log("ExchangePortActivity", "onJsAlert message is:" + message);
        // Returning true tells WebView the alert is handled here, so the page waits until
        // ExchangePortAlertOkListener confirms the result. The 0 and null arguments leave out a
        // second button.
        ActivityTracker.show(activity.context, message, null, R.string.ok, new ExchangePortAlertOkListener(this, result), 0, null, true);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        LogUtil.log("ExchangePortActivity", "onJsConfirm message is:" + message);
        // Both listeners receive the same result, so whichever button is clicked answers the
        // page's confirm call.
        ActivityTracker.show(activity.context, message, null, R.string.ok, new ExchangePortConfirmOkListener(this, result), R.string.cancel, new ExchangePortConfirmCancelListener(this, result), true);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts keep WebView's default handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100, and any value from 61 upward hides the dialog, so it can
        // close before the page has fully loaded.
        if(newProgress > 60) LoadingDialogManager.hideLoading();
    }
}
