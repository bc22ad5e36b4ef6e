/*
 * Holds one favourite's id and calls FavActivity.deleteFav with it only when the prompt reports
 * OK; a cancel leaves everything unchanged.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

class FavDeleteConfirmListener implements ConfirmListener {

    final FavSwipeListener parent;
    final String favId;

    FavDeleteConfirmListener(FavSwipeListener parent, String favId) {
        this.parent = parent;
        this.favId = favId;
    }

    @Override
    public void onOk() {
        parent.activity.deleteFav(favId);
    }

    @Override
    public void onCancel() {

    }
}
