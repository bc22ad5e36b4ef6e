/*
 * Deletes one favourite from a FavActivity row. It reads the row's item through the view's tag,
 * updates the swipe list, requests /delfav.php with the item id and redraws the adapter.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.model.FavItem;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FavDeleteItemListener implements View.OnClickListener {

    final int position;
    final FavActivity.FavAdapter adapter;

    FavDeleteItemListener(FavActivity.FavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FavActivity$MeAdapter$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // The favList index comes from the view's tag, which must hold an Integer or the cast
        // fails. The swipe list calls use the constructor's position instead, so the two values
        // must name the same row.
        int pos = (int)v.getTag();
        FavItem item = (FavItem) adapter.activity.favList.get(pos);
        adapter.activity.swipeListView.g();
        adapter.activity.swipeListView.b(position);
        adapter.activity.swipeListView.a(position);
        // The id becomes a string by concatenation with an empty string; for example, id 15 is
        // sent as "15".
        adapter.activity.getContent("/delfav.php", ""+item.id);
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
