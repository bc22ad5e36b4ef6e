/*
 * Base class giving a row one selected flag, false until set.
 */
package com.lanvezo.app.bean;

/** A row of the download lists, which their edit mode selects. */
public abstract class Selectable {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
