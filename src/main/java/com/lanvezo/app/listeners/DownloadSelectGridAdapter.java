/*
 * Supplies the episode cells of the download picker grid from a private copy of the episode list.
 * Each cell's text and background come from getLoadedOrLoading: 1 marks downloaded, 2 marks
 * downloading, and any other value leaves the plain name. Taps go through a
 * DownloadSelectGridClickListener built with this adapter and the cell's position.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.Episode;

import java.util.ArrayList;
import java.util.List;

/** The episode grid of the download picker: one cell an episode, coloured by its download state. */
public class DownloadSelectGridAdapter extends BaseAdapter {
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Public and unset by the constructor; callers assign it after creating the adapter.
     */
    public ItemClickListener listener;
    private final Context context;
    private List<Episode> episodes = new ArrayList<>();

    public DownloadSelectGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Episode> list) {
        // A copy, so later edits to the caller's list need another setData before the grid shows
        // them.
        episodes = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Episode getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as is, so the cell layout's root must be a TextView for this
        // cast to hold.
        TextView cell = (TextView) (view != null ? view
                : LayoutInflater.from(context).inflate(R.layout.download_select_cell, parent, false));
        Episode episode = episodes.get(position);
        int state = episode.getLoadedOrLoading();
        cell.setText(episode.getName() + (state == 1 ? "\n已下载" : state == 2 ? "\n下载中" : ""));
        cell.setBackgroundResource(state == 1 ? R.color.download_cell_done
                : state == 2 ? R.color.download_cell_on : R.color.download_cell_off);
        // Rebuilt on each bind so a recycled cell reports its current position, not the one it had
        // before.
        cell.setOnClickListener(new DownloadSelectGridClickListener(this, position));
        return cell;
    }
}
