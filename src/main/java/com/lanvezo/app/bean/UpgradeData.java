/*
 * Mutable bean for a newer version. info holds lines of text, src holds the download address, and
 * forceUpgrade, hint and hintPeriod are numbers that read 0 until set; lastestVersion is spelled
 * as the setter and getter expect.
 */
package com.lanvezo.app.bean;

/** A newer version: its notes, name, APK address and how it is offered. */
public class UpgradeData {
    private String[] info;
    private String lastestVersion;
    private String src;
    private int forceUpgrade;
    private int hint;
    private long hintPeriod;

    public String[] getInfo() { return info; }
    public void setInfo(String[] info) { this.info = info; }
    public String getLastestVersion() { return lastestVersion; }
    public void setLastestVersion(String lastestVersion) { this.lastestVersion = lastestVersion; }
    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public int getForceUpgrade() { return forceUpgrade; }
    public void setForceUpgrade(int forceUpgrade) { this.forceUpgrade = forceUpgrade; }
    public int getHint() { return hint; }
    public void setHint(int hint) { this.hint = hint; }
    public long getHintPeriod() { return hintPeriod; }
    public void setHintPeriod(long hintPeriod) { this.hintPeriod = hintPeriod; }
}
