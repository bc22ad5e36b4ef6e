// Stand-in for the file-downloader library's download record (org.wlf.filedownloader, not served
// by any registry). FileDownloader keeps one per url and updates it as the download runs.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;

    final String url;
    final String fileDir;
    final String fileName;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status;

    DownloadFileInfo(String url, String fileDir, String fileName, long fileSize, int status) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.status = status;
        File f = new File(status == STATUS_COMPLETED ? getFilePath() : getTempFilePath());
        downloadedSize = f.isFile() ? f.length() : 0;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /** Where the finished file is; while it downloads it is getTempFilePath(). */
    public String getFilePath() {
        return fileDir + File.separator + fileName;
    }

    String getTempFilePath() {
        return getFilePath() + ".temp";
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }
}
