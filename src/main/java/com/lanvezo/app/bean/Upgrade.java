/*
 * Mutable bean with two fields; a caller checks data for null before reading version details, and
 * reads error otherwise.
 */
package com.lanvezo.app.bean;

/** The upgrade check's answer: the newer version, or no data with the server's message. */
public class Upgrade {
    private String error;
    private UpgradeData data;

    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public UpgradeData getData() { return data; }
    public void setData(UpgradeData data) { this.data = data; }
}
