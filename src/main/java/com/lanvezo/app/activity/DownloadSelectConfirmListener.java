package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class DownloadSelectConfirmListener implements ConfirmListener {
    final DownloadSelectActivity activity;
    /**
     * The position is fixed when the listener is built. Cancel does nothing, and OK confirms that
     * position.
     */
    final int position;

    DownloadSelectConfirmListener(DownloadSelectActivity downloadselectactivity, int i)
    {
        activity = downloadselectactivity;
        position = i;
    }

    public void onCancel()
    {
    }

    public void onOk()
    {
        activity.confirmDownload(position);
    }
}
