/*
 * Mutable bean for one episode in the download picker, holding its number, name, download state
 * and the rates it can be fetched at. A new episode reads state 0 with no rate chosen, and
 * downloadRates stays null until set. The no-argument constructor also leaves num and name null.
 */
package com.lanvezo.app.bean;

import java.util.List;

/** One episode of a film in the download picker. */
public class Episode {
    private String num;
    private String name;
    /** 0 not downloaded, 1 downloaded, 2 downloading. */
    private int loadedOrLoading;
    /** Index into the rate list of the download request; -1 means none chosen. */
    private int downloadRateSelectedIndex = -1;
    private List<VideoRate> downloadRates;

    public Episode() {
    }

    public Episode(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLoadedOrLoading() {
        return loadedOrLoading;
    }

    public void setLoadedOrLoading(int loadedOrLoading) {
        this.loadedOrLoading = loadedOrLoading;
    }

    /**
     * Index into getDownloadRates(); nothing here checks it against that list, so a caller tests
     * for -1 and the list size before using it.
     */
    public int getDownloadRateSelectedIndex() {
        return downloadRateSelectedIndex;
    }

    public void setDownloadRateSelectedIndex(int downloadRateSelectedIndex) {
        this.downloadRateSelectedIndex = downloadRateSelectedIndex;
    }

    public List<VideoRate> getDownloadRates() {
        return downloadRates;
    }

    public void setDownloadRates(List<VideoRate> downloadRates) {
        this.downloadRates = downloadRates;
    }
}
