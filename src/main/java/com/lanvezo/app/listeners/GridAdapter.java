/*
 * Shows a list of strings as Button cells and marks at most one as selected. Each cell's tap is
 * handled by a GridItemClickListener built with this adapter and the cell's position; that
 * listener can read listener and the public disabled and selected fields. The items list is kept
 * by reference, not copied.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

/** A grid of labelled cells (episodes); a tap reports the cell's position unless disabled. */
public class GridAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> items;
    /**
     * Package-visible so the per-cell click listener can reach it.
     */
    final OnItemClickListener listener;
    public boolean disabled;
    /**
     * -1 matches no position, so no cell starts selected; callers set it and then refresh the
     * grid.
     */
    public int selected = -1;

    public GridAdapter(Context context, List<String> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is a Button; anything else is replaced by a new
        // one.
        Button cell = convertView instanceof Button ? (Button) convertView : new Button(context);
        cell.setText(items.get(position));
        cell.setSelected(position == selected);
        cell.setOnClickListener(new GridItemClickListener(this, position));
        return cell;
    }
}
