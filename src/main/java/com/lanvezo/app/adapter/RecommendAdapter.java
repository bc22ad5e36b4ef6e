/*
 * Extends RecommendGridAdapter with a listener type for item taps and a setData that swaps in a
 * new list.
 */
package com.lanvezo.app.adapter;

import android.content.Context;

import com.lanvezo.app.bean.RecommendBean;
import com.lanvezo.app.listeners.RecommendGridAdapter;

import java.util.List;

/** The recommendation list of the film detail page. */
public class RecommendAdapter extends RecommendGridAdapter {
    public interface RecommendItemListener {
        void onItemClick(int position);
    }

    public RecommendAdapter(Context context, RecommendItemListener listener) {
        super(context, listener);
    }

    public void setData(List<RecommendBean> list) {
        // Stores the caller's list itself, then notifyDataSetChanged makes the list view redraw
        // from it.
        data = list;
        notifyDataSetChanged();
    }
}
