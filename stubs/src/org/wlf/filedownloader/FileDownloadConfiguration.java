// Stand-in for the file-downloader library's configuration (org.wlf.filedownloader, not served by
// any registry): the download directory (default: the app's files dir + "/file_downloader").
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {

    final String downloadDir;

    private FileDownloadConfiguration(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public static class Builder {
        private String downloadDir;

        public Builder(Context context) {
            downloadDir = new File(context.getFilesDir(), "file_downloader").getPath();
        }

        public Builder configFileDownloadDir(String dir) {
            if (dir != null && !dir.isEmpty()) {
                downloadDir = dir;
            }
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(downloadDir);
        }
    }
}
