/*
 * Immutable once built: vid, title and image are set only by the constructor and have no setters.
 */
package com.lanvezo.app.bean;

/** A film recommended on a detail page. */
public class RecommendBean {
    private String vid;
    private String title;
    private String image;

    public RecommendBean(String vid, String title, String image) {
        this.vid = vid;
        this.title = title;
        this.image = image;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
