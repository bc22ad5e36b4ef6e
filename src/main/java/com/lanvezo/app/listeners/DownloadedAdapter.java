/*
 * Binds finished films into the shared download row. Each film's size is the sum of its episode
 * files on disk, and its poster is a PNG named after the title in the film's directory. Row box
 * clicks go to DownloadedFilmClickListener with the row's position and film.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvezo.app.bean.DownloadedEpisode;
import com.lanvezo.app.bean.DownloadedFilm;

import java.io.File;

/** The downloaded films: poster, title and the number of episodes or the size. */
public class DownloadedAdapter extends DownloadRowAdapter<DownloadedFilm> {
    public DownloadedAdapter(Context context) {
        super(context);
    }

    @Override
    View.OnClickListener clickListener(int position, DownloadedFilm item) {
        return new DownloadedFilmClickListener(this, position, item);
    }

    @Override
    void bind(DownloadedFilm item, TextView title, TextView info, ImageView image, ProgressBar progress) {
        title.setText(item.getTitle());
        long size = 0;
        for (DownloadedEpisode episode : item.getEpisodes()) {
            // File.length returns 0 for a missing file, so a deleted episode only lowers the
            // total.
            size += new File(episode.getEpPlayUrl()).length();
        }
        // A series shows its episode count before the size, for example three episodes of 100 MB
        // each give the count 3 followed by "300.0M". A single film shows the size alone.
        info.setText(item.isSeries() ? "共" + item.getEpisodes().size() + "集 " + megabytes(size) : megabytes(size));
        image.setVisibility(View.VISIBLE);
        // BitmapFactory.decodeFile returns null when the file is absent or unreadable, which
        // leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(new File(item.getDir(), item.getTitle() + ".png").getPath()));
    }
}
