/*
 * Answers a confirm dialog in ZhiboDetailActivity. OK selects the position fixed at construction,
 * and Cancel closes the activity.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class ZhiboDetailDialogListener implements ConfirmListener {
    final ZhiboDetailActivity activity;
    final int position;

    ZhiboDetailDialogListener(ZhiboDetailActivity a, int pos) {
        activity = a;
        position = pos;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOk() {
        activity.selectPosition(position);
    }
}
