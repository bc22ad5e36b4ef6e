/*
 * Keeps at most one loading dialog app-wide in static fields. showLoading always hides the current
 * one, then builds and shows a fresh dialog for the given context. hideLoading dismisses the
 * dialog when its stored context is still valid and clears the reference either way.
 */
package com.lanvezo.app.dialog;

import android.content.Context;

public class LoadingDialogManager {
    private static Context context;
    private static LoadingDialog loadingDialog;

    public static void hideLoading() {
        if (DialogUtil.isContextValid(context) && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when dismiss was skipped, so a repeated hideLoading does nothing.
        loadingDialog = null;
    }

    private static void prepareLoading(Context con, boolean cancelable) {
        // The context is stored even when invalid; the dialog then stays null, so showLoading
        // shows nothing.
        context = con;
        if (DialogUtil.isContextValid(context)) {
            loadingDialog = LoadingDialog.create(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(cancelable);
        }
    }

    // The dialog is cancelable unless the first flag is explicitly false.
    public static void showLoading(Context con, boolean... cancelable) {
        hideLoading();
        boolean isCancelable = true;
        if (!(cancelable == null || cancelable.length <= 0 || cancelable[0])) {
            isCancelable = false;
        }
        prepareLoading(con, isCancelable);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
