/*
 * Plays one channel's live stream or a past programme, and lists its programmes on three swipeable
 * pages. onCreate wires up the views and listeners, parses the channel array that ZhiboActivity
 * put in the intent, and passes the starting position to the network prompt. selectPosition then
 * sets liveId, and loadDetail fetches that channel. showDetail fills the pages and either blocks
 * play when the channel is restricted or goes live through LiveHelper. isLive, playUrl and the
 * static playbackTime are the shared state that decides what startPlay loads and where playback
 * resumes.
 */
package com.lanvezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.R;
import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.request.LiveDetailRequest;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.player.BasePlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情：播放频道的直播或回看，三个标签页是昨天、今天、明天的节目单。会员频道对非会员受限，
 * 只显示提示（登录或开通会员后返回时刷新）。
 */
public class ZhiboDetailActivity extends BasePlayerActivity {

    /** 回到直播 */
    class LiveHelper {
        /**
         * Restriction wins: a restricted channel only shows the hint. Otherwise the method plays
         * only if the loaded detail belongs to id, so with liveId "12" and a detail still holding
         * channel "7" the call does nothing.
         */
        void backToLive(String id) {
            if (playRestricted) {
                showRestrictionHint(true);
            } else if (detail != null && detail.path("id").asText().equals(id)) {
                isLive = true;
                // textValue gives null rather than empty text when live_url is absent, and
                // startLive treats an empty playUrl as nothing to play.
                playUrl = detail.path("live_url").textValue();
                startPlay();
            }
        }
    }

    /** 回看的续播位置 */
    static long playbackTime;

    Context context;
    /**
     * The flat channel array from ZhiboActivity; a position indexes it directly.
     */
    JsonNode channels;
    /**
     * The data node of the last detail reply, null until the first one arrives; LiveHelper and
     * selectProgramme both read it.
     */
    JsonNode detail;
    String liveId;
    /**
     * Passed to load so the player knows whether playUrl is the live stream; false while a past
     * programme plays.
     */
    boolean isLive = true;
    boolean playRestricted;
    /**
     * True while the first-use hint is on screen; it makes startPlay show the play button and wait
     * for a tap instead of showing the loading view.
     */
    boolean showFirstHint;
    int currentTab;
    LiveHelper liveHelper = new LiveHelper();
    PlayService playService = new PlayService();
    ViewPager viewPager;
    /**
     * Page i lists the entries of days[i] in the detail reply, so selectProgramme uses the same
     * index to find the tapped programme.
     */
    final ListView[] pages = new ListView[3];
    final View[] tabs = new View[3];
    View playButton;
    View firstHintView;
    View restrictionView;
    TextView bufferSpeedText;
    TextView nameText;
    TextView nowText;
    SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_detail);
        context = this;
        initPlayer((ViewGroup) findViewById(R.id.live_video), new ZhiboPlayerListener(this));
        playButton = findViewById(R.id.live_play);
        loadingView = findViewById(R.id.live_loading);
        firstHintView = findViewById(R.id.live_first_hint);
        restrictionView = findViewById(R.id.live_restriction);
        bufferSpeedText = (TextView) findViewById(R.id.live_buffer_speed);
        nameText = (TextView) findViewById(R.id.live_name);
        nowText = (TextView) findViewById(R.id.live_now);
        progressBar = (SeekBar) findViewById(R.id.live_progress);
        // The hint shows whenever the stored FIRST_MOVIE_HINT value differs from
        // DeviceInfo.getVersion(), so it appears again once the version changes.
        showFirstHint = !DeviceInfo.getVersion().equals(SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        firstHintView.setVisibility(showFirstHint ? View.VISIBLE : View.GONE);

        nowText.setOnClickListener(new ZhiboBackToLiveListener(this));
        findViewById(R.id.live_login_or_vip).setOnClickListener(new ZhiboLoginOrVipListener(this));
        tabs[0] = findViewById(R.id.live_tab0);
        tabs[1] = findViewById(R.id.live_tab1);
        tabs[2] = findViewById(R.id.live_tab2);
        tabs[0].setOnClickListener(new ZhiboFirstTabListener(this));
        tabs[1].setOnClickListener(new ZhiboSecondTabListener(this));
        tabs[2].setOnClickListener(new ZhiboThirdTabListener(this));
        findViewById(R.id.live_feedback).setOnClickListener(new ZhiboFeedbackListener(this));
        findViewById(R.id.player_play_pause).setOnClickListener(new ZhiboPlayPauseClickListener(this));
        findViewById(R.id.live_overlay).setOnClickListener(new ZhiboOverlayClickListener(this));
        playButton.setOnClickListener(new ZhiboPlayToggleListener(this));

        for (int i = 0; i < pages.length; i++) {
            // A final copy for the lambda, since the loop variable keeps changing; each page
            // reports its own day.
            final int day = i;
            pages[i] = new ListView(this);
            pages[i].setOnItemClickListener((parent, view, position, id) -> selectProgramme(day, position));
        }
        viewPager = (ViewPager) findViewById(R.id.live_pager);
        // The three ListViews are made once and reused. instantiateItem adds the same view back
        // and destroyItem removes it, because a view can have only one parent. The page object is
        // the view itself, which is why isViewFromObject compares identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
        // Opens on the middle page without animation; because the page listener is already
        // attached, this also marks tab 1 selected and sets currentTab to 1.
        viewPager.setCurrentItem(1, false);

        try {
            // A missing or unparsable channels extra makes readTree throw, and the page closes
            // before any request or prompt.
            channels = new ObjectMapper().readTree(getIntent().getStringExtra("channels"));
        } catch (Exception e) {
            finish();
            return;
        }
        // The starting position defaults to 0, the first channel, when the extra is absent.
        NetworkPromptHelper.checkNetworkPrompt(this,
                new ZhiboDetailDialogListener(this, getIntent().getIntExtra("position", 0)));
    }

    /** 网络确认后选中频道 */
    void selectPosition(int position) {
        // path never throws: a position past the end gives a missing node whose id reads as empty
        // text.
        liveId = channels.path(position).path("id").asText();
        loadDetail();
    }

    void loadDetail() {
        // The inherited request delivers the reply; a reply without data leaves the current detail
        // and pages unchanged.
        request(new LiveDetailRequest(this, liveId), (root, data) -> {
            if (data != null) {
                showDetail(data);
            }
        });
    }

    /**
     * Each call rebuilds all three pages from the reply. A programme with start "20:00", title
     * "News" and status 0 becomes "20:00  News  " plus the playback label. Status 1 adds the
     * on-air label, and any other status adds nothing.
     */
    void showDetail(JsonNode data) {
        detail = data;
        playRestricted = data.path("restricted").asBoolean();
        nameText.setText(data.path("name").asText());
        for (int i = 0; i < pages.length; i++) {
            List<String> rows = new ArrayList<String>();
            for (JsonNode p : data.path("days").path(i)) {
                int status = p.path("status").asInt();
                rows.add(p.path("start").asText() + "  " + p.path("title").asText()
                        + (status == 0 ? "  " + getString(R.string.live_playback)
                        : status == 1 ? "  " + getString(R.string.live_on_air) : ""));
                // Only today's page sets the now text, and only for an on-air row; without one,
                // the previous text stays.
                if (i == 1 && status == 1) {
                    nowText.setText(getString(R.string.live_now, p.path("title").asText()));
                }
            }
            pages[i].setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        }
        showRestrictionHint(playRestricted);
        if (playRestricted) {
            // Stopping and clearing playUrl makes a later startLive return at its empty check, so
            // nothing restarts while the channel is restricted.
            player.stop();
            playUrl = null;
            updatePlayState();
        } else {
            // detail was just set, so this plays when the reply's id equals liveId.
            liveHelper.backToLive(liveId);
        }
    }

    /** 节目单点击：过去的节目回看，正在播的回到直播 */
    void selectProgramme(int day, int position) {
        // Status 2 is refused with a toast. Status 1, or any row on a restricted channel, goes
        // through backToLive, which shows the hint when restricted. Any other status, such as 0,
        // plays the row's own url.
        JsonNode p = detail.path("days").path(day).path(position);
        if (p.path("status").asInt() == 2) {
            ToastUtil.show(this, getString(R.string.live_not_started));
        } else if (p.path("status").asInt() == 1 || playRestricted) {
            liveHelper.backToLive(liveId);
        } else {
            isLive = false;
            playUrl = p.path("url").textValue();
            // Reset so a newly chosen programme starts from 0 rather than at the previous one's
            // resume point.
            playbackTime = 0;
            startPlay();
        }
    }

    /** 加载当前地址 */
    void startPlay() {
        // load decides whether anything was loaded; only when it reports true are the play button,
        // loading view and play state updated.
        if (load(isLive)) {
            // 首次使用时提示盖在画面上，加载完成后由用户点播放开始
            playButton.setVisibility(showFirstHint ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(showFirstHint ? View.GONE : View.VISIBLE);
            updatePlayState();
        }
    }

    /** 加载完成后开始回看，fromStart 为假时从 playbackTime 续播 */
    void startPlay(boolean fromStart) {
        if (!fromStart) {
            // The stored position is cast to int for seekTo; with playbackTime 90000 the player
            // seeks to 90000 before play.
            player.seekTo((int) playbackTime);
        }
        resumePlay();
        updatePlayState();
    }

    /** 开始直播；toLiveEdge 时正在播或暂停的直播重新加载到最新画面 */
    void startLive(boolean toLiveEdge) {
        // An empty playUrl, as left after a restricted detail cleared it, means there is nothing
        // to start.
        if (StringUtil.isEmpty(playUrl)) {
            return;
        }
        // A live stream that is playing or paused is reloaded through startPlay to reach the
        // newest picture; otherwise the loaded stream just resumes.
        if (toLiveEdge && (player.IsPlayerPlaying() || player.IsPlayerPaused())) {
            startPlay();
            return;
        }
        resumePlay();
        updatePlayState();
    }

    /**
     * Starts or continues playback and hides the play button, since a tap on it is no longer
     * needed.
     */
    void resumePlay() {
        player.play();
        playButton.setVisibility(View.GONE);
    }

    /**
     * Returns the view to its loading look: no play button, no restriction hint, loading view
     * visible.
     */
    void resetPlayView() {
        playButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        showRestrictionHint(false);
    }

    /** 暂停的回看记下位置，重新加载后续播 */
    void keepPlaybackTime() {
        // Only a paused past programme keeps its position: a live stream, or a programme still
        // playing, stores 0, so startPlay(false) then seeks to the start.
        playbackTime = !isLive && player.IsPlayerPaused() ? player.getCurrentPosition() : 0;
    }

    void showControls() {
        // controlsView is inherited and may be null.
        if (controlsView != null) {
            controlsView.setVisibility(View.VISIBLE);
        }
    }

    void onPlayStopped() {
        // Clearing the resume point means the next startPlay(false) seeks to 0.
        playbackTime = 0;
        updatePlayState();
    }

    void showRestrictionHint(boolean show) {
        restrictionView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the hint also hides the play button; hiding the hint leaves the button as it
        // was.
        if (show) {
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从登录(1)或开通会员(2)回来，重新取频道的限制与地址
        if ((requestCode == 1 || requestCode == 2) && liveId != null) {
            // liveId is null until a channel is chosen, so a return before any load is skipped.
            // Reloading reruns showDetail, which goes live through backToLive if the reply no
            // longer marks the channel restricted.
            loadDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // player may be null. Only a playing player is paused, and that paused state is what
        // onResume looks for.
        if (player != null && player.IsPlayerPlaying()) {
            player.pause();
            updatePlayState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when playService.userPaused is not set, so the pause made by onPause is
        // undone while the user's own pause is kept.
        if (player != null && player.IsPlayerPaused() && !playService.userPaused) {
            resumePlay();
            updatePlayState();
        }
    }
}
