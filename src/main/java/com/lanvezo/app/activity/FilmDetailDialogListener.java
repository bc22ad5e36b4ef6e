/*
 * Confirm dialog callbacks for the film detail screen: cancelling finishes the activity, while
 * confirming calls loadFilm.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

/**
 * 确认对话框Listener，取消时关闭页面
 */
class FilmDetailDialogListener implements ConfirmListener {
    final FilmDetailActivity activity;

    FilmDetailDialogListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOk() {
        activity.loadFilm();
    }
}
