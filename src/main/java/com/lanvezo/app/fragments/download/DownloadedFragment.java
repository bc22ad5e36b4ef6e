/*
 * Lists the finished downloads that DownloadFileUtil finds on disk, and opens, selects or deletes
 * them. films is reloaded whenever the tab resumes or is shown again, so the screen follows files
 * added or removed elsewhere. In edit mode a row tap toggles that row's selection; otherwise it
 * opens the film. Deleting goes through a confirm prompt whose buttons use
 * DownloadedActionClickListener and DownloadedSelectClickListener. onDialogConfirmed does the
 * actual deletion, flips edit mode and reloads.
 */
package com.lanvezo.app.fragments.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.activity.DownloadedEpisodeActivity;
import com.lanvezo.app.bean.DownloadedFilm;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.listeners.DownloadedAdapter;
import com.lanvezo.player.CachePlayerActivity;

import java.util.ArrayList;
import java.util.List;

/** The downloaded tab: the finished films of the download folder. */
public class DownloadedFragment extends Fragment {
    DownloadDialogHelper dialogHelper;
    /**
     * Replaced by a new list on every reload. Row positions index into it, so it must be the same
     * list the adapter holds.
     */
    List<DownloadedFilm> films = new ArrayList<>();
    boolean editMode;
    private DownloadedAdapter adapter;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = root = inflater.inflate(R.layout.download_list, container, false);
        dialogHelper = new DownloadDialogHelper(getActivity());
        ListView listView = (ListView) view.findViewById(R.id.download_list);
        // The start-all and pause-all bar is not used on this tab.
        view.findViewById(R.id.download_list_actions).setVisibility(View.GONE);
        adapter = new DownloadedAdapter(getActivity());
        // The adapter's selection callback is routed to setItemSelected, so a tap on a checkbox
        // and a row tap in edit mode update the same flag.
        adapter.listener = this::setItemSelected;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (editMode) {
                // Flips the film's current selection.
                setItemSelected(position, !films.get(position).isSelected());
            } else {
                open(films.get(position));
            }
        });
        view.findViewById(R.id.download_list_select_all).setOnClickListener(v -> {
            adapter.toggleAll();
            adapter.refreshViews(root);
        });
        // The confirm and cancel handlers both receive this fragment. getString needs the fragment
        // to be attached.
        view.findViewById(R.id.download_list_delete).setOnClickListener(v -> dialogHelper.showDialog(getString(R.string.download_delete_confirm), null, "确认",
                new DownloadedActionClickListener(this), "取消", new DownloadedSelectClickListener(this), true));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so files that were deleted or finished while the screen was
        // away show up.
        reloadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // A fragment that is only hidden and shown again gets no onResume, so showing it
            // reloads here.
            reloadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes any open prompt so that it does not outlive the view.
        dialogHelper.dismiss();
        super.onDestroyView();
    }

    void reloadData() {
        films = DownloadFileUtil.listFilms();
        adapter.setData(films);
        adapter.refreshViews(root);
    }

    void setItemSelected(int position, boolean selected) {
        films.get(position).setSelected(selected);
        adapter.notifyDataSetChanged();
        adapter.refreshViews(root);
    }

    /** A series opens its episodes; a single film plays offline. */
    private void open(DownloadedFilm film) {
        Intent intent;
        // A series opens the episode screen with the film's folder path. A single film plays its
        // one episode file directly.
        if (film.isSeries()) {
            intent = new Intent(getActivity(), DownloadedEpisodeActivity.class);
            intent.putExtra(DownloadedEpisodeActivity.FILM_DIR, film.getDir().getPath());
        } else {
            intent = new Intent(getActivity(), CachePlayerActivity.class);
            intent.putExtra("VIDEO_NAME", film.getTitle());
            // For a single film this is the .mp4 path that listFilms stored.
            intent.putExtra("VIDEO_PATH", film.getEpisodes().get(0).getEpPlayUrl());
        }
        startActivity(intent);
    }

    /** The delete dialog's OK: deletes the selected films. */
    void onDialogConfirmed() {
        for (DownloadedFilm film : films) {
            if (film.isSelected()) {
                // Removes the whole film folder, poster included, along with the downloader's
                // records under it.
                DownloadFileUtil.deleteDownloads(film.getDir());
            }
        }
        // Flips edit mode, then reloads so that the deleted films leave the list.
        handleTitleButtonClick();
        reloadData();
    }

    /** The title button: edit mode on or off; leaving it clears the selection. */
    public void handleTitleButtonClick() {
        // Casts the host to DownloadActivity, so this fragment must live in one.
        editMode = !editMode;
        adapter.setEditMode(editMode);
        adapter.refreshViews(root);
        ((DownloadActivity) getActivity()).showEditMode(editMode);
    }
}
