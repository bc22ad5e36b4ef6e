/*
 * Mutable bean for a film on the detail page: id, title, image, description, its attr kind and its
 * episodes, each read and written through a getter and setter.
 */
package com.lanvezo.app.bean;

import java.util.ArrayList;
import java.util.List;

/** A film of the detail page: its details and episodes (handed to the download picker). */
public class FilmData {
    private String vid;
    private String title;
    private String image;
    private String description;
    /** 1 = a single film, otherwise a series. */
    private int attr;
    /**
     * Starts as an empty list, so getEpisodes returns a list until setEpisodes is given null;
     * setEpisodes stores the given list itself.
     */
    private List<Episode> episodes = new ArrayList<Episode>();

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAttr() {
        return attr;
    }

    /**
     * attr starts at 0, which by its field rule counts as a series until 1 is set.
     */
    public void setAttr(int attr) {
        this.attr = attr;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
