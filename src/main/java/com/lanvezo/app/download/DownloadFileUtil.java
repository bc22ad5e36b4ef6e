/*
 * Manages the download folder on disk and reads the downloaded films back from it. init must run
 * first: it picks the folder under the app's external files, or its internal files when those are
 * unavailable, creates it and points FileDownloader at it. listFilms returns an empty list while
 * the folder is unset. deleteDownloads removes both the downloader's records for files under a
 * path and the files themselves. listFilms and listEpisodes infer each film's shape from its
 * folder: an .mp4 directly inside means a single film, and otherwise numbered subfolders hold the
 * episodes.
 */
package com.lanvezo.app.download;

import android.content.Context;

import com.lanvezo.app.bean.DownloadedEpisode;
import com.lanvezo.app.bean.DownloadedFilm;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The download folder: downloadDir/&lt;vid&gt;/&lt;title&gt;.png is a film's poster, &lt;title&gt;.mp4 a
 * single film and &lt;num&gt;/&lt;title&gt;.mp4 an episode of a series. A video file gets its name
 * only when its download has finished.
 */
public class DownloadFileUtil {
    /**
     * Null until init runs. It is public and mutable, so every reader sees whatever init set last.
     */
    public static String downloadDir;
    /** The folder is deleted at once; the downloader's answer about its records is not needed. */
    private static final OnDeleteDownloadFilesListener IGNORE_DELETE = new OnDeleteDownloadFilesListener() {
        @Override
        public void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> needDelete) {
        }

        @Override
        public void onDeletingDownloadFiles(List<DownloadFileInfo> needDelete, List<DownloadFileInfo> deleted,
                List<DownloadFileInfo> skipped, DownloadFileInfo deleting) {
        }

        @Override
        public void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> needDelete, List<DownloadFileInfo> deleted) {
        }
    };

    /** Sets the download folder and starts the file downloader on it. */
    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files folder is the fallback.
        downloadDir = new File(root != null ? root : context.getFilesDir(), "download").getPath();
        makeDirs(downloadDir);
        FileDownloader.init(new FileDownloadConfiguration.Builder(context)
                .configFileDownloadDir(downloadDir).build());
    }

    /** True when the folder exists afterwards. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // isDirectory is checked first so that an existing folder counts as success, because
        // mkdirs returns false when it creates nothing.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean saveFile(String path, byte[] data) {
        if (data == null) {
            return false;
        }
        // Overwrites any existing file. try-with-resources closes the stream even when write
        // throws, and every failure becomes false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes a file or a folder with all it holds. */
    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because File.delete cannot remove a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Deletes a downloaded file or folder and the downloader's records of the files in it. */
    public static void deleteDownloads(File file) {
        List<String> urls = new ArrayList<>();
        for (DownloadFileInfo info : FileDownloader.getDownloadFiles()) {
            String path = info.getFilePath();
            // Matches the path itself or anything under it. The separator stops a sibling with a
            // longer name from matching: a record at download/1/x.mp4 matches folder download/1,
            // but download/12/x.mp4 does not.
            if (path != null && (path.equals(file.getPath()) || path.startsWith(file.getPath() + File.separator))) {
                urls.add(info.getUrl());
            }
        }
        if (!urls.isEmpty()) {
            // The boolean is the library's flag for deleting the files along with their records.
            // The folder is then removed below without waiting for this listener's callbacks.
            FileDownloader.delete(urls, true, IGNORE_DELETE);
        }
        delete(file);
    }

    /** The films of the download folder with at least one finished video file. */
    public static List<DownloadedFilm> listFilms() {
        List<DownloadedFilm> films = new ArrayList<>();
        // Only folders count. A null downloadDir or an unreadable folder gives an empty list.
        File[] dirs = downloadDir == null ? null : new File(downloadDir).listFiles(File::isDirectory);
        if (dirs == null) {
            return films;
        }
        // Sorted by name so the order is stable, since listFiles promises no order.
        Arrays.sort(dirs);
        for (File dir : dirs) {
            List<DownloadedEpisode> episodes = new ArrayList<>();
            // An .mp4 directly inside the film folder marks a single film. The poster .png does
            // not match this filter.
            File[] files = dir.listFiles((d, name) -> name.endsWith(".mp4"));
            if (files != null && files.length > 0) {
                // The title is the file name without ".mp4", so Movie.mp4 gives Movie. If several
                // .mp4 files sit here, only the first one listed is used.
                String title = files[0].getName().substring(0, files[0].getName().length() - 4);
                episodes.add(new DownloadedEpisode(title, "", files[0].getPath()));
                films.add(new DownloadedFilm(dir, title, episodes, false));
                // continue skips the episode scan, so a folder with a top-level .mp4 is never read
                // as a series.
                continue;
            }
            listEpisodes(dir, episodes);
            if (!episodes.isEmpty()) {
                // A series takes its title from its first episode, which is the lowest-numbered
                // folder. A series with no finished .mp4 produces no film at all.
                films.add(new DownloadedFilm(dir, episodes.get(0).getEpName(), episodes, true));
            }
        }
        return films;
    }

    /** Fills list with the finished episodes of a series folder, in episode order. */
    public static void listEpisodes(File dir, List<DownloadedEpisode> list) {
        File[] nums = dir.listFiles(File::isDirectory);
        if (nums == null) {
            return;
        }
        // Sorted by numeric value, not by text, so 2 comes before 10. A name that is not a number
        // maps to Long.MAX_VALUE and sorts last.
        Arrays.sort(nums, (a, b) -> Long.compare(number(a.getName()), number(b.getName())));
        for (File num : nums) {
            File[] files = num.listFiles((d, name) -> name.endsWith(".mp4"));
            if (files != null && files.length > 0) {
                String name = files[0].getName();
                // The episode number is kept as the folder name's text.
                list.add(new DownloadedEpisode(name.substring(0, name.length() - 4), num.getName(), files[0].getPath()));
            }
        }
    }

    private static long number(String name) {
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            // Names that are not numbers, or that overflow a long, sort after every valid number.
            return Long.MAX_VALUE;
        }
    }
}
