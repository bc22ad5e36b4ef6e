/*
 * Shows live channel groups, one row per element of the groups JSON array set by setData. Each row
 * has a group name and a strip of channel cells that is rebuilt on every bind. Each cell's tag is
 * a one-row int[][] of {group position, channel index}, and a ZbGridClickListener on this adapter
 * can read that tag and the package-private listener.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;

/**
 * 直播列表：每行一个分组，分组内的频道排成一行格子，格子的 tag 为 {{分组, 频道}}。
 */
public class ZbListAdapter extends BaseAdapter {

    public interface ZbItemListener {
        void onItemClick(int group, int index);
    }

    final Context context;
    JsonNode groups;
    ZbItemListener listener;

    public ZbListAdapter(Context context, ZbItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(JsonNode groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // groups is null until setData is called, so the list starts empty instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_group_item, parent, false);
        }
        JsonNode group = groups.get(position);
        ((TextView) convertView.findViewById(R.id.live_group_name)).setText(group.path("name").asText());
        LinearLayout grid = (LinearLayout) convertView.findViewById(R.id.live_group_channels);
        // Cleared first because a recycled row still holds the previous group's cells; without
        // this, channels would pile up across binds.
        grid.removeAllViews();
        JsonNode channels = group.path("channels");
        for (int i = 0; i < channels.size(); i++) {
            TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.live_channel_cell, grid, false);
            cell.setText(channels.get(i).path("name").asText());
            // E.g. the third channel of group 1 gets {{1, 2}}.
            cell.setTag(new int[][]{{position, i}});
            cell.setOnClickListener(new ZbGridClickListener(this));
            grid.addView(cell);
        }
        return convertView;
    }
}
