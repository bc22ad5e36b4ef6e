/*
 * Binds one series' finished episodes into the shared download row: the name plus episode number
 * as the title, and the file size on disk as the info. Image and progress views are left as the
 * layout sets them. Row box clicks go to DownloadedEpisodeClickListener.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvezo.app.bean.DownloadedEpisode;

import java.io.File;

/** The finished episodes of one series. */
public class DownloadedEpisodeAdapter extends DownloadRowAdapter<DownloadedEpisode> {
    /**
     * Adds nothing to SelectListener; it only gives episode lists their own type name.
     */
    public interface EpisodeSelectListener extends SelectListener {
    }

    public DownloadedEpisodeAdapter(Context context) {
        super(context);
    }

    @Override
    View.OnClickListener clickListener(int position, DownloadedEpisode item) {
        return new DownloadedEpisodeClickListener(this, position, item);
    }

    @Override
    void bind(DownloadedEpisode item, TextView title, TextView info, ImageView image, ProgressBar progress) {
        title.setText(item.getEpName() + " 第" + item.getEpNum() + "集");
        // The size is read from the play path each time the row binds, so it follows the file on
        // disk.
        info.setText(megabytes(new File(item.getEpPlayUrl()).length()));
    }
}
