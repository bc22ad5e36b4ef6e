/*
 * Shows recommended films as rows of title and poster taken from the data list, which subclasses
 * or same-package code fill through the field. Posters load through one ImageLoader made per
 * adapter. Each row gets a RecommendGridClickListener holding this adapter and the row's position,
 * so the listener given at construction can be reached from that click handler.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.adapter.RecommendAdapter;
import com.lanvezo.app.bean.RecommendBean;
import com.lanvezo.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Rows of recommended films (poster and title); a tap reports the row's position. */
public class RecommendGridAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Starts empty, so getCount is 0 until beans are added; getItem and getView index it without
     * bounds checks.
     */
    protected List<RecommendBean> data = new ArrayList<RecommendBean>();
    final RecommendAdapter.RecommendItemListener listener;
    private final ImageLoader imageLoader;

    public RecommendGridAdapter(Context context, RecommendAdapter.RecommendItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.film_recommend_row, parent, false);
        RecommendBean bean = data.get(position);
        ((TextView) row.findViewById(R.id.film_recommend_title)).setText(bean.getTitle());
        imageLoader.display(bean.getImage(), (ImageView) row.findViewById(R.id.film_recommend_image), false);
        // A new click listener is set on every bind because a recycled row would otherwise keep
        // the position of the item it showed before.
        row.setOnClickListener(new RecommendGridClickListener(this, position));
        return row;
    }
}
