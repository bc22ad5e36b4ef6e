/*
 * Immutable record of one episode file: name, number and play location are fixed by the
 * constructor, and only the selection flag inherited from Selectable can change.
 */
package com.lanvezo.app.bean;

/** A finished episode file of a downloaded series. */
public class DownloadedEpisode extends Selectable {
    private final String epName;
    private final String epNum;
    private final String epPlayUrl;

    public DownloadedEpisode(String epName, String epNum, String epPlayUrl) {
        this.epName = epName;
        this.epNum = epNum;
        this.epPlayUrl = epPlayUrl;
    }

    public String getEpName() {
        return epName;
    }

    public String getEpNum() {
        return epNum;
    }

    /** The local path of the video file. */
    public String getEpPlayUrl() {
        return epPlayUrl;
    }
}
