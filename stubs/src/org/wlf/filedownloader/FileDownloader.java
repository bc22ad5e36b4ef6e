// Stand-in for the file-downloader library (org.wlf.filedownloader, not served by any registry): a
// small downloader that really fetches files over HTTP (a Range request resumes) into
// <dir>/<name>.temp, renamed to <dir>/<name> when complete. It keeps one record per url in
// <download dir>/.downloads, so the list survives a restart. Every callback runs on the main looper.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public final class FileDownloader {

    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Map<String, DownloadFileInfo> records = new LinkedHashMap<>();
    /** Urls whose download should run, and urls whose task is running. */
    private static final Set<String> wanted = new CopyOnWriteArraySet<>(), active = new CopyOnWriteArraySet<>();
    private static final Set<OnFileDownloadStatusListener> listeners = new CopyOnWriteArraySet<>();
    private static FileDownloadConfiguration config;

    private FileDownloader() {
    }

    /** Starts afresh on the configured directory: stored records, no listeners, nothing running. */
    public static synchronized void init(FileDownloadConfiguration configuration) {
        config = configuration;
        records.clear();
        listeners.clear();
        wanted.clear();
        active.clear();
        try {
            // Records are a tab-separated text file in this stub; the library keeps them in an
            // SQLite database.
            for (String line : Files.readAllLines(store().toPath())) {
                String[] f = line.split("\t");
                int status = Integer.parseInt(f[4]) == DownloadFileInfo.STATUS_COMPLETED
                        ? DownloadFileInfo.STATUS_COMPLETED : DownloadFileInfo.STATUS_PAUSED;
                records.put(f[0], new DownloadFileInfo(f[0], f[1], f[2], Long.parseLong(f[3]), status));
            }
        } catch (IOException | RuntimeException e) {
            // no stored records yet
        }
    }

    private static File store() {
        if (config == null) {
            throw new IllegalStateException("FileDownloader.init was not called");
        }
        return new File(config.downloadDir, ".downloads");
    }

    private static synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (DownloadFileInfo i : records.values()) {
            sb.append(i.url).append('\t').append(i.fileDir).append('\t').append(i.fileName).append('\t')
                    .append(i.fileSize).append('\t').append(i.status).append('\n');
        }
        try {
            store().getParentFile().mkdirs();
            Files.write(store().toPath(), sb.toString().getBytes("UTF-8"));
        } catch (IOException ignored) {
            // the records stay in memory
        }
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener l) {
        listeners.add(l);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener l) {
        listeners.remove(l);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void each(Consumer<OnFileDownloadStatusListener> call) {
        post(() -> listeners.forEach(call));
    }

    public static synchronized DownloadFileInfo getDownloadFile(String url) {
        return records.get(url);
    }

    public static synchronized List<DownloadFileInfo> getDownloadFiles() {
        store();
        return new ArrayList<>(records.values());
    }

    /** A url with a record exists; a new one must answer 200 with a length. */
    public static void detect(final String url, final OnDetectBigUrlFileListener l) {
        store();
        if (getDownloadFile(url) != null) {
            post(() -> l.onDetectUrlFileExist(url));
            return;
        }
        pool.execute(() -> {
            try {
                HttpURLConnection conn = open(url, 0);
                int code = conn.getResponseCode();
                long length = conn.getContentLengthLong();
                conn.disconnect();
                if (code != HttpURLConnection.HTTP_OK || length <= 0) {
                    throw new IOException("HTTP " + code + ", length " + length);
                }
                String name = new File(new URL(url).getPath()).getName();
                post(() -> l.onDetectNewDownloadFile(url, name, config.downloadDir, length));
            } catch (IOException | RuntimeException e) {
                post(() -> l.onDetectUrlFileFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e.getMessage(), e)));
            }
        });
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        synchronized (FileDownloader.class) {
            if (!records.containsKey(url)) {
                records.put(url, new DownloadFileInfo(url, saveDir, fileName, 0, DownloadFileInfo.STATUS_WAITING));
                save();
            }
        }
        start(url);
    }

    /** Starts or resumes a known download that is not complete. */
    public static void start(String url) {
        DownloadFileInfo info;
        synchronized (FileDownloader.class) {
            info = records.get(url);
            if (info == null || info.status == DownloadFileInfo.STATUS_COMPLETED) {
                return;
            }
            wanted.add(url);
            if (!active.add(url)) {
                return;
            }
        }
        setStatus(info, DownloadFileInfo.STATUS_WAITING);
        pool.execute(() -> download(info));
    }

    /** Drops what was fetched and downloads the url again. */
    public static void reStart(final String url) {
        final DownloadFileInfo info = getDownloadFile(url);
        if (info != null) {
            pool.execute(() -> {
                stopAndWait(url);
                new File(info.getTempFilePath()).delete();
                new File(info.getFilePath()).delete();
                info.downloadedSize = 0;
                info.status = DownloadFileInfo.STATUS_PAUSED;
                start(url);
            });
        }
    }

    public static void pauseAll() {
        wanted.clear();
    }

    /** Starts every download that is not complete (the app never asks to restart completed ones). */
    public static void continueAll(boolean restartCompleted) {
        for (DownloadFileInfo info : getDownloadFiles()) {
            start(info.url);
        }
    }

    public static void delete(final String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener l) {
        final DownloadFileInfo info = getDownloadFile(url);
        post(() -> l.onDeleteDownloadFilePrepared(info));
        pool.execute(() -> {
            String error = remove(url, info, deleteDownloadedFile);
            post(() -> {
                if (error == null) {
                    l.onDeleteDownloadFileSuccess(info);
                } else {
                    l.onDeleteDownloadFileFailed(info, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(error));
                }
            });
        });
    }

    public static void delete(List<String> urls, final boolean deleteDownloadedFile, final OnDeleteDownloadFilesListener l) {
        final List<DownloadFileInfo> all = new ArrayList<>();
        for (String url : urls) {
            if (getDownloadFile(url) != null) {
                all.add(getDownloadFile(url));
            }
        }
        post(() -> l.onDeleteDownloadFilesPrepared(all));
        pool.execute(() -> {
            List<DownloadFileInfo> deleted = new ArrayList<>(), skipped = new ArrayList<>();
            for (DownloadFileInfo info : all) {
                (remove(info.url, info, deleteDownloadedFile) == null ? deleted : skipped).add(info);
                List<DownloadFileInfo> d = new ArrayList<>(deleted), s = new ArrayList<>(skipped);
                post(() -> l.onDeletingDownloadFiles(all, d, s, info));
            }
            post(() -> l.onDeleteDownloadFilesCompleted(all, deleted));
        });
    }

    /** Stops the download and removes its record (and files); returns null, or why it failed. */
    private static String remove(String url, DownloadFileInfo info, boolean deleteFiles) {
        if (info == null) {
            return "no download for " + url;
        }
        // The record goes first, so that a restart running beside the delete cannot start it again.
        synchronized (FileDownloader.class) {
            records.remove(url);
            save();
        }
        stopAndWait(url);
        File temp = new File(info.getTempFilePath()), done = new File(info.getFilePath());
        if (deleteFiles && ((temp.exists() && !temp.delete()) || (done.exists() && !done.delete()))) {
            return "cannot delete " + info.getFilePath();
        }
        return null;
    }

    private static void stopAndWait(String url) {
        wanted.remove(url);
        for (int i = 0; i < 100 && active.contains(url); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static HttpURLConnection open(String url, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return conn;
    }

    /** True, and the task ends paused, once the download is no longer wanted. */
    private static boolean stopped(DownloadFileInfo info) {
        synchronized (FileDownloader.class) {
            if (wanted.contains(info.url)) {
                return false;
            }
            active.remove(info.url);
        }
        setStatus(info, DownloadFileInfo.STATUS_PAUSED);
        return true;
    }

    private static void download(DownloadFileInfo info) {
        File temp = new File(info.getTempFilePath());
        try {
            if (stopped(info)) {
                return;
            }
            temp.getParentFile().mkdirs();
            long have = temp.isFile() ? temp.length() : 0;
            HttpURLConnection conn = open(info.url, have);
            int code = conn.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code == 416 && info.fileSize > 0 && have >= info.fileSize) {
                conn.disconnect();
            } else if (code == HttpURLConnection.HTTP_OK || append) {
                long length = conn.getContentLengthLong();
                info.downloadedSize = append ? have : 0;
                info.fileSize = length < 0 ? -1 : info.downloadedSize + length;
                setStatus(info, DownloadFileInfo.STATUS_DOWNLOADING);
                long lastTime = System.currentTimeMillis(), lastSize = info.downloadedSize;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, append)) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (stopped(info)) {
                            return;
                        }
                        out.write(buf, 0, n);
                        info.downloadedSize += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= 300) {
                            float kbps = (info.downloadedSize - lastSize) / (float) (now - lastTime);
                            long left = info.fileSize > 0 && kbps > 0 ? (long) ((info.fileSize - info.downloadedSize) / kbps / 1000) : -1;
                            lastTime = now;
                            lastSize = info.downloadedSize;
                            each(l -> l.onFileDownloadStatusDownloading(info, kbps, left));
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                info.fileSize = info.downloadedSize;
            } else {
                throw new IOException("HTTP " + code);
            }
            File done = new File(info.getFilePath());
            done.delete();
            if (!temp.renameTo(done)) {
                throw new IOException("cannot rename " + temp);
            }
            wanted.remove(info.url);
            setStatus(info, DownloadFileInfo.STATUS_COMPLETED);
        } catch (IOException | RuntimeException e) {
            wanted.remove(info.url);
            setStatus(info, DownloadFileInfo.STATUS_ERROR);
            OnFileDownloadStatusListener.FileDownloadStatusFailReason reason =
                    new OnFileDownloadStatusListener.FileDownloadStatusFailReason(e.getMessage(), e);
            each(l -> l.onFileDownloadStatusFailed(info.url, info, reason));
        }
        active.remove(info.url);
    }

    private static void setStatus(final DownloadFileInfo info, final int status) {
        info.status = status;
        save();
        // Waiting goes straight to downloading in this stub, with no preparing or prepared
        // callbacks as the library sends. Errors are reported only through
        // onFileDownloadStatusFailed in download.
        each(l -> {
            if (status == DownloadFileInfo.STATUS_WAITING) {
                l.onFileDownloadStatusWaiting(info);
            } else if (status == DownloadFileInfo.STATUS_DOWNLOADING) {
                l.onFileDownloadStatusDownloading(info, 0, -1);
            } else if (status == DownloadFileInfo.STATUS_PAUSED) {
                l.onFileDownloadStatusPaused(info);
            } else if (status == DownloadFileInfo.STATUS_COMPLETED) {
                l.onFileDownloadStatusCompleted(info);
            }
        });
    }
}
