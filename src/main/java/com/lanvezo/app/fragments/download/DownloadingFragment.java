/*
 * Shows FileDownloader's unfinished downloads and drives them: start all, pause all, restart or
 * delete a single row, and delete several selected rows. A DownloadStatusPoster is registered in
 * onCreateView and unregistered in onDestroyView. It turns every status callback into a
 * main-thread RefreshRunnable. update rebuilds files from the downloader unless a delete is in
 * progress. Several package-private fields are read by the helper listener classes, so their names
 * and meanings are shared.
 */
package com.lanvezo.app.fragments.download;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.activity.DownloadActivity;
import com.lanvezo.app.bean.DownloadingFile;
import com.lanvezo.app.dialog.DownloadGuard;
import com.lanvezo.app.download.DownloadStatusPoster;
import com.lanvezo.app.listeners.DownloadingAdapter;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The downloading tab: unfinished downloads with live progress. */
public class DownloadingFragment extends Fragment {
    Context context;
    DownloadDialogHelper dialogHelper;
    /**
     * Rebuilt as a new list on each reload. Row positions index into it, and the delete listener
     * passes it straight to deleteFiles.
     */
    List<DownloadingFile> files = new ArrayList<>();
    boolean editMode;
    /**
     * Set by deleteFiles. While it is true, update does not reload and further deletes are
     * refused. Nothing in this class sets it back to false.
     */
    boolean deleting;
    ListView listView;
    int listWidth;
    private DownloadingAdapter adapter;
    private View root;
    private View actionBar;
    private DownloadStatusPoster statusListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = root = inflater.inflate(R.layout.download_list, container, false);
        context = getActivity();
        dialogHelper = new DownloadDialogHelper(context);
        listView = (ListView) view.findViewById(R.id.download_list);
        actionBar = view.findViewById(R.id.download_list_actions);
        adapter = new DownloadingAdapter(context);
        adapter.listener = this::setItemSelected;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DownloadingItemClickListener(this));
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListWidthLayoutListener(this));
        Button startAll = (Button) view.findViewById(R.id.download_list_left);
        startAll.setText(R.string.download_start_all);
        startAll.setOnClickListener(new DownloadingStartAllClickListener(this));
        Button pauseAll = (Button) view.findViewById(R.id.download_list_right);
        pauseAll.setText(R.string.download_pause_all);
        pauseAll.setOnClickListener(new DownloadingPauseAllClickListener(this));
        view.findViewById(R.id.download_list_select_all).setOnClickListener(v -> {
            adapter.toggleAll();
            refreshViews();
        });
        view.findViewById(R.id.download_list_delete).setOnClickListener(v -> dialogHelper.showDialog(getString(R.string.download_delete_confirm), null, "确认",
                new DownloadingDeleteConfirmListener(this), "取消", new DownloadingDeleteCancelListener(this), true));
        // The Runnable receives this fragment, so each posted refresh acts on this tab.
        statusListener = new DownloadStatusPoster(new RefreshRunnable(this));
        // Must be paired with the unregister in onDestroyView, or status callbacks would keep
        // posting refreshes for a view that is gone.
        FileDownloader.registerDownloadStatusListener(statusListener);
        // Initial fill. Later fills come from status callbacks.
        reloadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        FileDownloader.unregisterDownloadStatusListener(statusListener);
        dialogHelper.dismiss();
        super.onDestroyView();
    }

    /** Re-reads the unfinished downloads; a file keeps its selection. */
    void reloadData() {
        // Selection is keyed by URL because the DownloadingFile objects are rebuilt. For example,
        // a ticked file that is still unfinished stays ticked after the reload.
        Set<String> selected = new HashSet<>();
        for (DownloadingFile file : files) {
            if (file.isSelected()) {
                selected.add(file.getInfo().getUrl());
            }
        }
        files = new ArrayList<>();
        for (DownloadFileInfo info : FileDownloader.getDownloadFiles()) {
            // Completed files are left out, so a file that finishes drops off this tab on the next
            // update.
            if (info.getStatus() != DownloadFileInfo.STATUS_COMPLETED) {
                DownloadingFile file = new DownloadingFile(info);
                file.setSelected(selected.contains(info.getUrl()));
                files.add(file);
            }
        }
        adapter.setData(files);
        refreshViews();
    }

    /** Progress and states of the rows; a finished file leaves the list. */
    void update() {
        if (!deleting) {
            reloadData();
        }
    }

    private void refreshViews() {
        adapter.refreshViews(root);
        // The start and pause bar is hidden in edit mode and shown otherwise.
        actionBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    void setItemSelected(int position, boolean selected) {
        files.get(position).setSelected(selected);
        adapter.notifyDataSetChanged();
        refreshViews();
    }

    /** A paused or failed file starts again (through the mobile-data gate); others get the action dialog. */
    void handleItemClick(int position) {
        DownloadFileInfo info = files.get(position).getInfo();
        int status = info.getStatus();
        // A paused or failed file restarts through DownloadGuard, with a callback that holds this
        // file's info.
        if (status == DownloadFileInfo.STATUS_PAUSED || status == DownloadFileInfo.STATUS_ERROR) {
            DownloadGuard.confirmDownload(getActivity(), new DownloadStartDialogCallback(this, info));
        } else {
            // In any other state, such as downloading or waiting, the prompt shows the file name
            // as its message, with restart, delete and close buttons.
            dialogHelper.showDialog(info.getFileName(), null, getString(R.string.download_restart),
                    new DownloadRestartClickListener(this, info), getString(R.string.download_delete),
                    new DownloadDeleteClickListener(this, info), new DownloadingDialogCloseListener(this), true);
        }
    }

    void onStartAllClick() {
        DownloadGuard.confirmDownload(getActivity(), new ContinueAllDialogCallback(this));
    }

    void onPauseAllClick() {
        FileDownloader.pauseAll();
    }

    /** Deletes the selected files of the list, records and files on disk. */
    void deleteFiles(List<DownloadingFile> list) {
        // Only ticked entries are collected. For example, three files with only the second ticked
        // give one URL.
        List<String> urls = new ArrayList<>();
        for (DownloadingFile file : list) {
            if (file.isSelected()) {
                urls.add(file.getInfo().getUrl());
            }
        }
        // With nothing selected, or with a delete already running, no call is made and no loading
        // indicator appears.
        if (urls.isEmpty() || deleting) {
            return;
        }
        // Set before the call, so status callbacks during the delete do not reload the list
        // underneath it.
        deleting = true;
        dialogHelper.setLoading(true);
        // true also removes the files from disk, and DeleteFilesCompletedListener receives the
        // outcome.
        FileDownloader.delete(urls, true, new DeleteFilesCompletedListener(this));
    }

    void onFilesDeleted() {
        // handleTitleButtonClick flips the mode, so it is called only when edit mode is on, to
        // switch it off.
        if (editMode) {
            handleTitleButtonClick();
        }
    }

    /** The title button: edit mode on or off; leaving it clears the selection. */
    public void handleTitleButtonClick() {
        // Casts the host to DownloadActivity, so this fragment must live in one.
        editMode = !editMode;
        adapter.setEditMode(editMode);
        refreshViews();
        ((DownloadActivity) getActivity()).showEditMode(editMode);
    }
}
