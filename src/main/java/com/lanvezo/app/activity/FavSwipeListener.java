package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.model.FavItem;

class FavSwipeListener extends com.fortysevendeg.swipelistview.a_2 {

    final FavActivity activity;

    FavSwipeListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // The row dismissed: position indexes favList. The favourite's own id is captured as a
        // string and used only if the prompt is confirmed.
        String favid = String.valueOf(((FavItem) activity.favList.get(position)).id);
        NetworkPromptHelper.checkNetworkPrompt(activity, new FavDeleteConfirmListener(this, favid));
        super.a(position);
    }

    @Override
    public void a(int position, boolean touchFromLeft) {
        // openedCount rises and falls with these two callbacks, so each increment needs a matching
        // decrement.
        activity.openedCount++;
        super.a(position, touchFromLeft);
    }

    @Override
    public void b(int position, boolean touchFromLeft) {
        activity.openedCount--;
        super.b(position, touchFromLeft);
    }
}
