package com.lanvezo.app.dialog;

import android.content.Context;

/**
 * Holds at most one loading dialog at a time; showing a new one always hides the previous one
 * first.
 */
public class LoadingDialogManager {
    private static Context context;
    private static LoadingDialog loadingDialog;

    public static void hideLoading() {
        if (DialogUtil.isContextValid(context) && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the context is gone, so a stale dialog is never shown again.
        loadingDialog = null;
    }

    /**
     * With an invalid context no dialog is created, and showLoading then shows nothing.
     */
    private static void prepareLoading(Context con, boolean im) {
        context = con;
        if (DialogUtil.isContextValid(context)) {
            loadingDialog = LoadingDialog.create(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(im);
        }
    }

    // The dialog is cancelable unless the first flag is explicitly false.
    public static void showLoading(Context con, boolean... im) {
        hideLoading();
        boolean imCancel = true;
        if (!(im == null || im.length <= 0 || im[0])) {
            imCancel = false;
        }
        prepareLoading(con, imCancel);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
