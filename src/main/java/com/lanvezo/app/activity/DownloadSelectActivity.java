/*
 * Offers a film's episodes for download, with the film taken from MainApplication. refresh maps
 * each episode to its FileDownloader state and redraws the grid on every resume and through the
 * runnable given to the registered status listener. A tap on an idle episode goes through
 * DownloadGuard to confirmDownload, which asks for rates and starts DownloadUrlTask.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.Episode;
import com.lanvezo.app.bean.FilmData;
import com.lanvezo.app.bean.VideoRate;
import com.lanvezo.app.dialog.DownloadGuard;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.download.DownloadStatusPoster;
import com.lanvezo.app.listeners.DownloadSelectGridAdapter;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.util.NetworkUtil;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The episode picker of a film (handed over through MainApplication.setDownloadFilm). */
public class DownloadSelectActivity extends Activity {
    Context context;
    FilmData video;
    List<Episode> episodes = new ArrayList<>();
    DownloadSelectGridAdapter episodeAdapter;
    boolean isRequesting;
    View container;
    int containerWidth;
    private DownloadStatusPoster statusListener;
    private RadioGroup rateGroup;
    private int rateIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_select);
        context = this;
        video = MainApplication.getInstance().getDownloadFilm();
        if (video == null) {
            // Finishing inside onCreate skips onResume, so refresh never runs with a null film; no
            // status listener gets registered either, which the null check in onDestroy covers.
            finish();
            return;
        }
        episodes = video.getEpisodes();
        ((TextView) findViewById(R.id.select_title)).setText(video.getTitle());
        findViewById(R.id.select_close).setOnClickListener(new DownloadSelectCloseListener(this));
        findViewById(R.id.select_open).setOnClickListener(new DownloadSelectOpenListener(this));
        rateGroup = (RadioGroup) findViewById(R.id.select_rates);
        // Rate buttons carry ids i + 1, so checking the button with id 2 makes rateIndex 1, the
        // second rate.
        rateGroup.setOnCheckedChangeListener((group, id) -> rateIndex = id - 1);
        container = findViewById(R.id.select_container);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new DownloadSelectWidthListener(this));
        episodeAdapter = new DownloadSelectGridAdapter(this);
        episodeAdapter.listener = this::onItemClick;
        ((GridView) findViewById(R.id.select_grid)).setAdapter(episodeAdapter);
        statusListener = new DownloadStatusPoster(new DownloadSelectRefreshRunnable(this));
        FileDownloader.registerDownloadStatusListener(statusListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (statusListener != null) {
            FileDownloader.unregisterDownloadStatusListener(statusListener);
        }
        super.onDestroy();
    }

    /** A tap on an episode not yet downloaded: the chosen rate, through the mobile-data gate. */
    private void onItemClick(int position) {
        Episode episode = episodes.get(position);
        // 0 means neither downloaded nor downloading, so taps on finished or running episodes, or
        // during a request, are ignored.
        if (isRequesting || episode.getLoadedOrLoading() != 0) {
            return;
        }
        // The episode keeps the rate chosen at tap time; a rate changed while the guard is open
        // does not reach it.
        episode.setDownloadRateSelectedIndex(rateIndex);
        DownloadGuard.confirmDownload(this, new DownloadSelectConfirmListener(this, position));
    }

    /** Asks the server for the episode's download rates; DownloadUrlTask then starts the file. */
    void confirmDownload(int position) {
        if (isRequesting) {
            return;
        }
        Episode episode = episodes.get(position);
        // vid and num are URL-encoded query values; for vid 42 and episode num 3 the path ends in
        // /download/rates?vid=42&num=3.
        String url = BaseRequest.API + "/download/rates?vid=" + NetworkUtil.encode(String.valueOf(video.getVid()))
                + "&num=" + NetworkUtil.encode(episode.getNum());
        new DownloadUrlTask(this, episode, episodes).execute(new String[] {url});
    }

    /** Re-reads the episodes' download states from the downloader and redraws the grid. */
    void refresh() {
        Map<String, Integer> states = new HashMap<>();
        // Keyed by file path, so an episode matches a downloader record only through the exact
        // path built below.
        for (DownloadFileInfo info : FileDownloader.getDownloadFiles()) {
            states.put(info.getFilePath(), info.getStatus());
        }
        String dir = DownloadFileUtil.downloadDir + File.separator + video.getVid();
        for (Episode episode : episodes) {
            // With attr 1, every episode maps to downloadDir/vid/title.mp4; otherwise each gets
            // its own folder, so vid 42, num 3 and title T give downloadDir/42/3/T.mp4.
            File file = new File(video.getAttr() == 1 ? dir : dir + File.separator + episode.getNum(), video.getTitle() + ".mp4");
            Integer status = states.get(file.getPath());
            if (status == null) {
                episode.setLoadedOrLoading(0);
            } else if (status == DownloadFileInfo.STATUS_COMPLETED) {
                episode.setLoadedOrLoading(file.isFile() ? 1 : 0);
            } else {
                episode.setLoadedOrLoading(2);
            }
        }
        episodeAdapter.setData(episodes);
        for (Episode episode : episodes) {
            // Only the first episode with known rates fills the group, since later ones see
            // existing buttons. An empty rate list adds none, so a later episode may still fill
            // it.
            if (rateGroup.getChildCount() == 0 && episode.getDownloadRates() != null) {
                showRates(episode.getDownloadRates());
            }
        }
    }

    /** The rates that the server offers, known from the first download; the first is the default. */
    private void showRates(List<VideoRate> rates) {
        for (int i = 0; i < rates.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(rates.get(i).getName() + (rates.get(i).isVip() ? "(VIP)" : ""));
            rateGroup.addView(button);
        }
        // rateIndex starts at 0, so the first rate is checked; the check fires the change
        // listener, which sets the same value again.
        rateGroup.check(rateIndex + 1);
    }
}
