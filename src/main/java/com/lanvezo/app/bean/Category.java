/*
 * Plain bean for one category, with its cid, display name and url all held as text, so any numeric
 * reading of cid happens in the code that uses it.
 */
package com.lanvezo.app.bean;

/** A category of the category list: cid 0 is ignored, a negative cid opens its own url. */
public class Category {
    private String cid;
    private String name;
    private String url;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
