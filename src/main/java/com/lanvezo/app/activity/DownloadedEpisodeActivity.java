/*
 * Lists the finished episodes in one series' folder, given by the FILM_DIR extra. reload hands the
 * shared episodes list to DownloadedEpisodeLoadTask, which fills it through loadEpisodeList, and
 * refreshViews brings the adapter, title and edit button in line with it. In edit mode, selected
 * episodes can be deleted along with their folders, after which the folder is listed again.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.DownloadedEpisode;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.listeners.DownloadedEpisodeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The downloaded episodes of one series (extra FILM_DIR: the series' download folder). */
public class DownloadedEpisodeActivity extends Activity {
    public static final String FILM_DIR = "FILM_DIR";
    Context context;
    boolean isLoading;
    boolean isEditMode;
    List<DownloadedEpisode> episodes = new ArrayList<>();
    DownloadedEpisodeAdapter adapter;
    private File dir;
    private View root;
    private TextView title;
    private TextView editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_episode);
        context = this;
        // A missing FILM_DIR extra gives a null path, and the File constructor then throws
        // NullPointerException.
        dir = new File(getIntent().getStringExtra(FILM_DIR));
        root = findViewById(R.id.episode_root);
        title = (TextView) findViewById(R.id.episode_title);
        editButton = (TextView) findViewById(R.id.episode_edit);
        editButton.setOnClickListener(new DownloadedEpisodeEditListener(this));
        findViewById(R.id.episode_back).setOnClickListener(new DownloadedEpisodeBackListener(this));
        findViewById(R.id.download_list_actions).setVisibility(View.GONE);
        findViewById(R.id.download_list_empty).setOnClickListener(new DownloadedEpisodeReloadListener(this));
        findViewById(R.id.download_list_select_all).setOnClickListener(new DownloadedEpisodeToggleListener(this));
        // Delete asks for confirmation first; only the OK listener goes on to delete.
        findViewById(R.id.download_list_delete).setOnClickListener(v -> ActivityTracker.show(this,
                getString(R.string.download_delete_confirm), null, R.string.ok, new DownloadedEpisodeDeleteListener(this),
                R.string.cancel, new DownloadedEpisodeCancelListener(this), true));
        adapter = new DownloadedEpisodeAdapter(this);
        adapter.listener = new DownloadedEpisodeSelectionListener(this);
        ListView listView = (ListView) findViewById(R.id.download_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DownloadedEpisodeItemClickListener(this));
        ((TextView) findViewById(R.id.download_list_empty)).setText(R.string.download_reload_empty);
        reload();
    }

    void reload() {
        // The task receives the very list the adapter shows, so that list is filled in place.
        new DownloadedEpisodeLoadTask(this).execute(episodes);
    }

    /** Runs in the load task's background: the finished episodes of the folder into list. */
    int loadEpisodeList(List<DownloadedEpisode> list) {
        // Cleared first, so a reload never duplicates entries; the return value is the new count,
        // 0 for an empty folder.
        list.clear();
        DownloadFileUtil.listEpisodes(dir, list);
        return list.size();
    }

    void refreshViews() {
        // The adapter gets the list again only when the counts differ, as after a reload or a
        // delete; otherwise it only redraws.
        if (adapter.getCount() != episodes.size()) {
            adapter.setData(episodes);
        }
        adapter.refreshViews(root);
        // The title is the first episode's epName plus the count, for example "Name(3)" for three
        // episodes; an empty list gives an empty title.
        title.setText(episodes.isEmpty() ? "" : episodes.get(0).getEpName() + "(" + episodes.size() + ")");
        editButton.setText(isEditMode ? R.string.download_edit_done : R.string.download_edit);
    }

    void setItemSelected(int position, boolean selected) {
        episodes.get(position).setSelected(selected);
        adapter.notifyDataSetChanged();
        refreshViews();
    }

    void switchEditMode() {
        isEditMode = !isEditMode;
        // The new mode reaches the adapter before the redraw, so the rows and the button change
        // together.
        adapter.setEditMode(isEditMode);
        refreshViews();
    }

    void toggleSelection() {
        adapter.toggleAll();
        refreshViews();
    }

    /** Deletes the selected episodes' folders and records, then lists again. */
    void deleteSelected() {
        for (DownloadedEpisode episode : episodes) {
            if (episode.isSelected()) {
                // Each selected episode's folder is the parent of its play file, and that whole
                // folder is deleted.
                DownloadFileUtil.deleteDownloads(new File(episode.getEpPlayUrl()).getParentFile());
            }
        }
        // The mode flips and the folder is listed anew, so deleted episodes drop out of the list.
        switchEditMode();
        reload();
    }
}
