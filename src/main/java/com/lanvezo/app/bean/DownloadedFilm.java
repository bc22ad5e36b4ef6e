/*
 * Immutable record of a downloaded film's folder, title, episode list and series flag; only the
 * Selectable flag changes. The episode list is kept as passed, so changes made to it elsewhere
 * show through getEpisodes.
 */
package com.lanvezo.app.bean;

import java.io.File;
import java.util.List;

/** A film folder of the download folder: a single film file or a series of episode files. */
public class DownloadedFilm extends Selectable {
    private final File dir;
    private final String title;
    private final List<DownloadedEpisode> episodes;
    private final boolean series;

    public DownloadedFilm(File dir, String title, List<DownloadedEpisode> episodes, boolean series) {
        this.dir = dir;
        this.title = title;
        this.episodes = episodes;
        this.series = series;
    }

    public File getDir() {
        return dir;
    }

    public String getTitle() {
        return title;
    }

    public List<DownloadedEpisode> getEpisodes() {
        return episodes;
    }

    public boolean isSeries() {
        return series;
    }
}
