package com.lanvezo.app.bean;

import java.util.List;

/** A block of the home screen: its header (opened by attr) and its rows of items. */
public class HomeBlock {
    private String attr;
    private String pid;
    private String title;
    private String url;
    private List<HomeBlockData> datas;

    public String getAttr() { return attr; }
    public void setAttr(String attr) { this.attr = attr; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<HomeBlockData> getDatas() { return datas; }
    public void setDatas(List<HomeBlockData> datas) { this.datas = datas; }
}
