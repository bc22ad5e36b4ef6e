/*
 * Wraps one DownloadFileInfo in a Selectable so the list's edit mode can mark it; the wrapped
 * record is fixed at construction.
 */
package com.lanvezo.app.bean;

import org.wlf.filedownloader.DownloadFileInfo;

/** A row of the downloading list: the downloader's record and its selection. */
public class DownloadingFile extends Selectable {
    private final DownloadFileInfo info;

    public DownloadingFile(DownloadFileInfo info) {
        this.info = info;
    }

    public DownloadFileInfo getInfo() {
        return info;
    }
}
