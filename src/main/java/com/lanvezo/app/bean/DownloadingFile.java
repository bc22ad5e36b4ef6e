package com.lanvezo.app.bean;

import org.wlf.filedownloader.DownloadFileInfo;

/** A row of the downloading list: the downloader's record and its selection. */
public class DownloadingFile {
    private final DownloadFileInfo info;
    private boolean selected;

    public DownloadingFile(DownloadFileInfo info) {
        this.info = info;
    }

    public DownloadFileInfo getInfo() {
        return info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
