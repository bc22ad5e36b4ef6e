/*
 * Holds one row's item list, stored as given and null until set.
 */
package com.lanvezo.app.bean;

import java.util.List;

/** One row of a home block. */
public class HomeBlockData {
    private List<HomeBlockContent> contents;

    public List<HomeBlockContent> getContents() { return contents; }
    public void setContents(List<HomeBlockContent> contents) { this.contents = contents; }
}
