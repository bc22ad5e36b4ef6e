/*
 * Serializable bean for one ad material, set and read only through getters and setters. w and h
 * are plain ints that read 0 until set, and type and the strings stay null until set.
 */
package com.lanvezo.app.ad;

import java.io.Serializable;

/** An ad material: kind, size, URL and text. */
public class Mtr implements Serializable {
    private EMtrType type;
    private int w;
    private int h;
    private String tsr;
    private String url;
    private String text;

    public EMtrType getType() { return type; }
    public void setType(EMtrType type) { this.type = type; }
    public int getW() { return w; }
    public void setW(int w) { this.w = w; }
    public int getH() { return h; }
    public void setH(int h) { this.h = h; }
    public String getTsr() { return tsr; }
    public void setTsr(String tsr) { this.tsr = tsr; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
