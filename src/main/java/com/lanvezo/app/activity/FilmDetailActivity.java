/*
 * Runs a film's detail screen around an inherited player. onCreate wires views and listeners, then
 * waits for the network prompt. loadFilm fires three independent requests, and the details reply
 * chains to the permission check, which chains to the play-info request. Pre-roll and pause ads
 * share the adShowing flag, and a start requested while an ad shows is parked in deferredStart and
 * replayed when the pre-roll ends. The static resumePosition carries the position saved in onPause
 * to the next start.
 */
package com.lanvezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.Episode;
import com.lanvezo.app.bean.FilmData;
import com.lanvezo.app.bean.RecommendBean;
import com.lanvezo.app.adapter.RecommendAdapter;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.listeners.GridAdapter;
import com.lanvezo.app.request.FilmRequest;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.dlna.listeners.DlnaController;
import com.lanvezo.player.BasePlayerActivity;

import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A film's detail page: the player with its ads, the film's details, episodes and
 * recommendations, and the play, cast, download and fault-report actions.
 * Extras: vid, name, image, vote_url, attr.
 */
public class FilmDetailActivity extends BasePlayerActivity {

    /** Full-screen state of the player. */
    static class PlayerState {
        /**
         * Read by refreshPlayState: the pause ad is allowed only while this is true and the player
         * is paused.
         */
        boolean fullscreen;
    }

    /** Caches the current play URL in the download folder; told when playback pauses or resumes. */
    class DownloadHelper extends PlayService {
        void start(String url) {
            // An empty URL starts nothing and shows no toast.
            if (StringUtil.isEmpty(url)) {
                return;
            }
            // Until the details reply arrives filmData is null, so the vid names the file. For vid
            // 8842 the file is downloadDir/8842/8842.mp4.
            String title = filmData != null ? filmData.getTitle() : vid;
            FileDownloader.createAndStart(url, DownloadFileUtil.downloadDir + File.separator + vid, title + ".mp4");
            ToastUtil.show(FilmDetailActivity.this, getString(R.string.film_cache_started));
        }
    }

    /** Opens login or the VIP page. */
    class VipHelper {
        void openVip() {
            // Posting to the main-looper handler runs the login-or-VIP step on the UI thread after
            // the current click finishes.
            handler.post(new LoginOrVipRunnable(FilmDetailActivity.this));
        }
    }

    /**
     * This field is static, so it outlives the activity and is shared by every instance. onPause
     * stores the position, and startPlay uses it once and resets it to 0.
     */
    static int resumePosition;

    Context context;
    String vid;
    String name;
    String image;
    String pauseAdUrl;
    FilmData filmData;

    View playIcon;
    View firstHintView;
    TextView speedText;
    View detailLayout;
    View recommendLayout;
    ListView recommendListView;
    View fullscreenButton;
    View vipButton;
    View vipTab;
    View openVipButton;
    ViewGroup preAdContainer;
    ViewGroup bannerAdContainer;
    ViewGroup pauseAdContainer;
    VideoViewShell videoPlayer;
    ScrollView scrollView;

    /**
     * True only when the permission reply says the film is limited; a null reply leaves it false.
     */
    boolean playLimited;
    boolean firstPlay;
    boolean activityPaused;
    boolean adShowing;
    boolean seekToRecord;
    boolean loadFailed;
    boolean pendingVip;
    boolean vipRequested;
    boolean hasVipTab;
    /**
     * This is volatile so that a read on another thread sees the change. onDestroy sets it before
     * clearing the handler.
     */
    volatile boolean exiting;
    int seekPosition;
    /**
     * The index is zero-based, and requests send it plus one, so index 0 asks for episode "1".
     */
    int episodeIndex;
    /**
     * Limits the pre-roll request to once per film, and openFilm clears it for the next film.
     */
    private boolean preRollShown;
    /** A start that waits for the pre-roll to end: from the start, or at the saved position. */
    private Boolean deferredStart;

    /**
     * Each episodes reply replaces this list rather than editing it, so filmData must be pointed
     * at the new list again.
     */
    List<Episode> episodes = new ArrayList<Episode>();
    List<RecommendBean> recommendList = new ArrayList<RecommendBean>();
    RecommendAdapter recommendAdapter;
    FilmPlayManager playManager;
    DownloadHelper downloadHelper;
    VipHelper vipHelper;
    PlayerState playerState = new PlayerState();
    FilmDetailActivityAdHelper adHelper;
    PlayerEventListener playerEventListener;
    DlnaController dlnaController;

    /** 201 countdown tick, 202 pre-roll end, 108 playback started, 1/2 ad clip failed/ready. */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages may come from any thread, but this handler runs on the main looper, so each
            // case can touch views.
            switch (msg.what) {
                case 201:
                    ((TextView) msg.obj).setText(getString(R.string.film_ad_seconds, msg.arg1));
                    break;
                case 202:
                case 1:
                    endPreRoll();
                    break;
                case 2:
                    // Code 2 with a payload shows the pre-roll only while an ad is still marked as
                    // showing. Otherwise the pre-roll is ended as if it had finished.
                    if (msg.obj != null && adShowing) {
                        adHelper.showAd(adHelper.preRollAd, 0);
                    } else {
                        endPreRoll();
                    }
                    break;
                case 108:
                    loadingView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    updatePlayState();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_detail);
        context = this;
        Intent intent = getIntent();
        vid = intent.getStringExtra("vid");
        name = intent.getStringExtra("name");
        image = intent.getStringExtra("image");

        loadingView = findViewById(R.id.film_loading);
        playIcon = findViewById(R.id.film_play_icon);
        firstHintView = findViewById(R.id.film_first_hint);
        speedText = (TextView) findViewById(R.id.film_speed_text);
        detailLayout = findViewById(R.id.film_detail_layout);
        recommendLayout = findViewById(R.id.film_recommend_layout);
        recommendListView = (ListView) findViewById(R.id.film_recommend_list);
        fullscreenButton = findViewById(R.id.player_fullscreen);
        vipButton = findViewById(R.id.film_vip);
        openVipButton = vipButton;
        preAdContainer = (ViewGroup) findViewById(R.id.film_pre_ad);
        bannerAdContainer = (ViewGroup) findViewById(R.id.film_banner_ad);
        pauseAdContainer = (ViewGroup) findViewById(R.id.film_pause_ad);
        scrollView = (ScrollView) findViewById(R.id.film_scroll);
        ((TextView) findViewById(R.id.film_title)).setText(name);
        setTitle(name);

        playerEventListener = new PlayerEventListener(this);
        initPlayer((ViewGroup) findViewById(R.id.film_player_box), playerEventListener);
        // initPlayer fills the inherited player field, so this alias is valid only after that
        // call.
        videoPlayer = player;
        playManager = new FilmPlayManager(this);
        downloadHelper = new DownloadHelper();
        vipHelper = new VipHelper();
        recommendAdapter = new RecommendAdapter(this, new RecommendItemClickCallback(this));
        // Closing an ad calls resumePlay, which doesn't seek, so the film continues from its
        // current position.
        adHelper = new FilmDetailActivityAdHelper(this, this, new FilmDetailActivityAdHelper.AdHelperCallback() {
            @Override
            public void onAdClosed() {
                resumePlay();
            }
        });
        dlnaController = new DlnaController(this);

        // The first-play hint shows until the stored FIRST_MOVIE_HINT value equals the current
        // version, so it returns after a version change unless that value is updated.
        firstPlay = !DeviceInfo.getVersion().equals(SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        firstHintView.setVisibility(firstPlay ? View.VISIBLE : View.GONE);

        final PlayPauseClickListener playPause = new PlayPauseClickListener(this);
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed load the big play icon acts as a retry button that reloads
                // everything; otherwise it toggles play and pause.
                if (loadFailed) {
                    loadFilm();
                } else {
                    playPause.onClick(v);
                }
            }
        });
        findViewById(R.id.player_play_pause).setOnClickListener(playPause);
        findViewById(R.id.film_formats).setOnClickListener(new FormatListClickListener(this));
        findViewById(R.id.film_feedback).setOnClickListener(new FeedbackOptionsClickListener(this));
        findViewById(R.id.film_recommend).setOnClickListener(new ShowRecommendListListener(this));
        findViewById(R.id.film_recommend_hide).setOnClickListener(new HideRecommendListListener(this));
        firstHintView.setOnClickListener(new ClickLogOnlyListener(this));
        findViewById(R.id.film_speed).setOnClickListener(new SpeedClickListener(this));
        findViewById(R.id.film_seek_forward).setOnClickListener(new SeekForwardClickListener(this));
        findViewById(R.id.film_seek_backward).setOnClickListener(new SeekBackwardClickListener(this));
        findViewById(R.id.film_download).setOnClickListener(new DownloadSelectClickListener(this));
        findViewById(R.id.film_cache).setOnClickListener(new DownloadStartListener(this));
        findViewById(R.id.film_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.film_episodes).setOnClickListener(new EpisodeClickListener(this));
        findViewById(R.id.film_cast_play).setOnClickListener(new DlnaPlayClickListener(this));
        findViewById(R.id.film_cast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlnaController.showDeviceDialog();
            }
        });
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipHelper.openVip();
            }
        });

        // Loading is left to the prompt's listener, so no request goes out until the user has
        // passed the network check.
        NetworkPromptHelper.checkNetworkPrompt(this, new FilmDetailDialogListener(this));
    }

    /** Loads the film: after the network prompt's OK, on a retry tap and for another film. */
    void loadFilm() {
        loadingView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        // The three requests run independently and may reply in any order, and only the details
        // reply leads on to the permission and play-info requests.
        request(new FilmRequest(this, FilmRequest.DETAIL, vid), new FilmDetailLoadCallback(this));
        request(new FilmRequest(this, FilmRequest.EPISODES, vid), new FilmDetailEpisodesCallback(this));
        request(new FilmRequest(this, FilmRequest.RECOMMEND, vid), new FilmDetailRecommendCallback(this));
    }

    /** Shows another film in this page. */
    void openFilm(String vid, String name, String image) {
        this.vid = vid;
        this.name = name;
        this.image = image;
        // The old film is stopped and its URL cleared before the new load, so the previous URL is
        // not reused.
        player.stop();
        playUrl = null;
        // Clearing this lets the new film get its own pre-roll.
        preRollShown = false;
        ((TextView) findViewById(R.id.film_title)).setText(name);
        setTitle(name);
        detailLayout.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        loadFilm();
    }

    /** data: vid, title, image, description, attr, pause_ad_url and the ad config. */
    void handleFilmData(JsonNode data) {
        filmData = new FilmData();
        filmData.setVid(vid);
        // Missing fields fall back to the name and image from the intent or openFilm, and attr
        // defaults to 1.
        filmData.setTitle(data.path("title").asText(name));
        filmData.setImage(data.path("image").asText(image));
        filmData.setDescription(data.path("description").asText());
        filmData.setAttr(data.path("attr").asInt(1));
        // The episodes list may already be filled if its reply came first; if it comes later,
        // handleEpisodesData points filmData at it.
        filmData.setEpisodes(episodes);
        ((TextView) findViewById(R.id.film_title)).setText(filmData.getTitle());
        ((TextView) findViewById(R.id.film_desc)).setText(filmData.getDescription());
        // asText(null) leaves pauseAdUrl null when the reply has no such field.
        pauseAdUrl = data.path("pause_ad_url").asText(null);
        adHelper.parseAdConfig(data.get("ad"));
        adHelper.showDetailBanner(adHelper.detailAd);
        handler.post(new ScrollToTopRunnable(this));
        // Permission is checked only after the details are in, so filmData exists when play info
        // arrives.
        requestAuth();
    }

    /** data: the episodes [{num, name}]. */
    void handleEpisodesData(JsonNode data) {
        episodes = new ArrayList<Episode>();
        for (JsonNode node : data) {
            episodes.add(new Episode(node.path("num").asText(), node.path("name").asText()));
        }
        // filmData is null when this reply comes before the details reply, and handleFilmData then
        // attaches the list itself.
        if (filmData != null) {
            filmData.setEpisodes(episodes);
        }
    }

    /** data: the recommendations [{vid, title, image}]. */
    void handleRecommendData(JsonNode data) {
        List<RecommendBean> list = new ArrayList<RecommendBean>();
        for (JsonNode node : data) {
            list.add(new RecommendBean(node.path("vid").asText(), node.path("title").asText(),
                    node.path("image").asText()));
        }
        // The list is built completely before it replaces the one held.
        recommendList = list;
    }

    /** The play permission: data.limited (a VIP film for a user without VIP). */
    void handleAuthResult(JsonNode data, FilmDetailActivity activity) {
        // Only an explicit limited value of true blocks play, and a null data node counts as
        // unlimited. requestPlayInfo runs either way.
        activity.playLimited = data != null && data.path("limited").asBoolean();
        activity.requestPlayInfo();
    }

    void requestAuth() {
        request(new FilmRequest(this, FilmRequest.AUTH, vid), new FilmDetailAuthCallback(this));
    }

    void requestPlayInfo() {
        FilmRequest request = new FilmRequest(this, FilmRequest.PLAY_INFO, vid);
        // For episodeIndex 2 the request carries num "3".
        request.put("num", String.valueOf(episodeIndex + 1));
        request(request, new FilmDetailPlayInfoCallback(this));
    }

    /** Loads the URL; the pre-roll ad shows once per film before the first play. */
    void play(String url, Object a, Object b) {
        playUrl = url;
        playFailed = false;
        player.next(url, null, null, null, null, false);
        playIcon.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The pre-roll is requested only if one is configured and an ad listener exists.
        // preRollShown is set first, so playing the same film again skips it.
        if (!preRollShown && adListener != null && adHelper.preRollAd != null) {
            preRollShown = true;
            adListener.onPreAdRequest("pre");
        }
    }

    @Override
    public void playFrom(String url, int position) {
        // seekPosition is stored for later, and play itself does not seek.
        seekPosition = position;
        play(url, null, null);
    }

    /** Starts the prepared film, at the saved position unless fromStart. */
    void startPlay(boolean fromStart) {
        // While an ad shows, the requested start is parked, and endPreRoll replays it with the
        // same fromStart value.
        if (adShowing) {
            deferredStart = fromStart;
            return;
        }
        deferredStart = null;
        player.play();
        // Seeking to resumePosition and then zeroing it means the saved position is used once: a
        // saved 125000 plays from 125000, and the next start begins at 0.
        player.seekTo(fromStart ? 0 : resumePosition);
        resumePosition = 0;
        // Every start or resume launches a new PlayerReadyThread.
        new PlayerReadyThread(this).start();
        refreshPlayState();
    }

    void resumePlay() {
        player.play();
        new PlayerReadyThread(this).start();
        refreshPlayState();
    }

    void pausePlayer() {
        player.pause();
        refreshPlayState();
    }

    void finishPlay() {
        player.stop();
        refreshPlayState();
    }

    void onPlayComplete() {
        resumePosition = 0;
        loadingView.setVisibility(View.GONE);
        refreshPlayState();
        // Auto-advance: with 3 episodes, finishing index 1 plays index 2, and finishing index 2
        // stops because 3 is not less than 3.
        if (filmData != null && episodeIndex + 1 < filmData.getEpisodes().size()) {
            playEpisode(episodeIndex + 1);
        }
    }

    void playEpisode(int index) {
        episodeIndex = index;
        player.stop();
        loadingView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        // The new episode's URL comes from a fresh play-info request for the updated index.
        requestPlayInfo();
    }

    /** Keeps the play icon, the control bar and the pause-ad permission in step with the player. */
    void refreshPlayState() {
        updatePlayState();
        // The play icon appears only when nothing is playing, no ad shows and the spinner is
        // hidden, so it isn't drawn over them.
        if (!isPlaying && !adShowing && loadingView.getVisibility() != View.VISIBLE) {
            playIcon.setVisibility(View.VISIBLE);
        }
        // The pause ad is allowed only when fullscreen and paused. Each refresh recomputes this,
        // so resuming or leaving fullscreen turns it off.
        adHelper.pauseAdEnabled = playerState.fullscreen && player.IsPlayerPaused();
        if (adHelper.pauseAdEnabled) {
            playerEventListener.onFullscreenChanged(true);
        }
    }

    void onControlClick() {
        showControlPanel(true);
    }

    void onPreAdShown() {
        // A pre-roll sets the same adShowing flag as a pause ad, so starts are deferred while
        // either one shows.
        onPauseAdShown();
        playIcon.setVisibility(View.GONE);
    }

    void onPreAdHidden() {
        adShowing = false;
        VideoViewShell.setShowingAd(false);
    }

    /** The pre-roll is over: the film starts, at the saved position if its start waited. */
    private void endPreRoll() {
        adHelper.onPreAdFinished();
        // Only a deferred start is replayed, and if adShowing is still set at this point the start
        // is parked again.
        if (deferredStart != null) {
            startPlay(deferredStart);
        }
    }

    void onPauseAdShown() {
        adShowing = true;
        VideoViewShell.setShowingAd(true);
    }

    void onPauseAdHidden() {
        // Both ad kinds clear the same flag, so hiding either one lets starts through.
        onPreAdHidden();
    }

    /** The VIP offer of a film the user may not play yet. */
    void handlePlayLimit(boolean show) {
        // false does nothing; true pauses the film before offering VIP.
        if (!show) {
            return;
        }
        player.pause();
        ActionDialog dialog = new ActionDialog(this);
        dialog.setMessage(getString(R.string.film_limit));
        dialog.setPositiveButton(getString(R.string.film_open_vip), new DialogConfirmListener(this, dialog));
        dialog.setNegativeButton(getString(R.string.film_cancel), new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /** The episode picker. */
    void showEpisodes() {
        if (filmData == null || filmData.getEpisodes().isEmpty()) {
            ToastUtil.show(this, getString(R.string.film_no_episode));
            return;
        }
        List<String> labels = new ArrayList<String>();
        for (Episode episode : filmData.getEpisodes()) {
            labels.add(getString(R.string.film_episode_num, episode.getNum()));
        }
        final ActionDialog dialog = new ActionDialog(this);
        dialog.setTitle(getString(R.string.film_episodes));
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        GridAdapter adapter = new GridAdapter(this, labels, new GridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                playEpisode(position);
            }
        });
        // The current episode is marked as selected in the four-column grid.
        adapter.selected = episodeIndex;
        grid.setAdapter(adapter);
        dialog.setView(grid);
        dialog.setNegativeButton(getString(R.string.film_cancel), null);
        dialog.show();
    }

    @Override
    protected RequestHelper.DataTaskCallback feedbackCallback() {
        return new FilmDetailFeedbackCallback(this);
    }

    @Override
    protected void onFullscreen(boolean fullscreen) {
        int visibility = fullscreen ? View.GONE : View.VISIBLE;
        findViewById(R.id.film_toolbar).setVisibility(visibility);
        scrollView.setVisibility(visibility);
        if (fullscreen) {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 1 and 2 re-run the permission check, which also re-requests
        // play info for the current episode.
        if (requestCode == 1 || requestCode == 2) {
            requestAuth();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
        adHelper.onPause();
        // Only a playing film is paused and recorded; a paused or stopped film leaves
        // resumePosition unchanged.
        if (player.IsPlayerPlaying()) {
            player.pause();
            // The position is read after the pause and sent with the episode: index 0 at 125000
            // sends num "1" and position "125000". No callback is given, so the reply is ignored.
            resumePosition = player.getCurrentPosition();
            refreshPlayState();
            FilmRequest record = new FilmRequest(this, FilmRequest.RECORD, vid);
            record.put("num", String.valueOf(episodeIndex + 1));
            record.put("position", String.valueOf(resumePosition));
            request(record, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityPaused = false;
        adHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops queued ticks and ad events from touching views
        // after destruction.
        exiting = true;
        handler.removeCallbacksAndMessages(null);
        adHelper.release();
        // The flag is set through a static call, so it is cleared here or it would outlast this
        // screen.
        VideoViewShell.setShowingAd(false);
        super.onDestroy();
    }
}
