/*
 * Holds one playable rate of a video as a plain mutable bean: a display name, an integer bitrate,
 * a VIP flag, the stream URL, a selection flag and an integer notice code. Every field keeps its
 * Java default (null, 0 or false) until its setter runs.
 */
package com.lanvezo.app.bean;

/** One bitrate of a video: its name, rate, VIP flag and URL. */
public class VideoRate {
    private String name;
    private int bitrate;
    private boolean vip;
    private String url;
    /**
     * Setting one rate selected clears no other rate, so any one-of-many rule belongs to whatever
     * code holds the list of rates.
     */
    private boolean selected;
    private int noticeCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNoticeCode() {
        return noticeCode;
    }

    public void setNoticeCode(int noticeCode) {
        this.noticeCode = noticeCode;
    }
}
