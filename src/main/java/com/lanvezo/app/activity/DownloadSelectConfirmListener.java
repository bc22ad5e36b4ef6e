/*
 * Confirm-dialog listener tied to one list position: onOk hands that position to the activity's
 * confirmDownload, and onCancel does nothing.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class DownloadSelectConfirmListener implements ConfirmListener {
    final DownloadSelectActivity activity;
    final int position;

    DownloadSelectConfirmListener(DownloadSelectActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    public void onCancel()
    {
    }

    public void onOk()
    {
        activity.confirmDownload(position);
    }
}
