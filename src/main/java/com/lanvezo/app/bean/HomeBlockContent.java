/*
 * Plain bean for one home-screen item; attr, pid, title, url and img are all text and stay null
 * until set, and attr is the value the item's kind is chosen by.
 */
package com.lanvezo.app.bean;

/** One item of a home block: a film, a page, live or a category, chosen by attr. */
public class HomeBlockContent {
    private String attr;
    private String pid;
    private String title;
    private String url;
    private String img;

    public String getAttr() { return attr; }
    public void setAttr(String attr) { this.attr = attr; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
