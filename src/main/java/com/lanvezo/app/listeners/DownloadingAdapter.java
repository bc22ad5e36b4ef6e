/*
 * Binds unfinished downloads into the shared download row from each item's DownloadFileInfo. The
 * row shows file name, percent progress, a state word and downloaded over total size. Row box
 * clicks go to DownloadingFileClickListener.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvezo.app.bean.DownloadingFile;

import org.wlf.filedownloader.DownloadFileInfo;

/** The unfinished downloads with their progress and state. */
public class DownloadingAdapter extends DownloadRowAdapter<DownloadingFile> {
    public DownloadingAdapter(Context context) {
        super(context);
    }

    @Override
    View.OnClickListener clickListener(int position, DownloadingFile item) {
        return new DownloadingFileClickListener(this, position, item);
    }

    @Override
    void bind(DownloadingFile item, TextView title, TextView info, ImageView image, ProgressBar progress) {
        DownloadFileInfo file = item.getInfo();
        title.setText(file.getFileName());
        long size = file.getFileSizeLong();
        long done = file.getDownloadedSizeLong();
        progress.setVisibility(View.VISIBLE);
        // Multiplying in long before dividing keeps whole percents without int overflow; for
        // example, 30 MB of 120 MB gives 25. An unknown size of 0 shows 0 instead of dividing by
        // zero.
        progress.setProgress(size > 0 ? (int) (done * 100 / size) : 0);
        // Both sizes use megabytes, for example a state word followed by "30.0M/120.0M".
        info.setText(state(file.getStatus()) + "  " + megabytes(done) + "/" + megabytes(size));
    }

    /**
     * Every status not listed, including ones added later to the library, shows as waiting.
     */
    static String state(int status) {
        switch (status) {
            case DownloadFileInfo.STATUS_DOWNLOADING:
                return "下载中";
            case DownloadFileInfo.STATUS_PAUSED:
                return "已暂停";
            case DownloadFileInfo.STATUS_COMPLETED:
                return "已完成";
            case DownloadFileInfo.STATUS_ERROR:
                return "下载失败";
            default:
                return "等待中";
        }
    }
}
