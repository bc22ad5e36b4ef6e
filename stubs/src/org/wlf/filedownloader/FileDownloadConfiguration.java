// Stand-in for the file-downloader library's configuration (org.wlf.filedownloader, not served by
// any registry): the download directory.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    final String downloadDir;

    private FileDownloadConfiguration(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public static class Builder {
        private String downloadDir;

        /**
         * The context is ignored in this stub, and with no configFileDownloadDir the directory
         * stays null; the library uses the context for its defaults.
         */
        public Builder(Context context) {
        }

        public Builder configFileDownloadDir(String dir) {
            downloadDir = dir;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(downloadDir);
        }
    }
}
