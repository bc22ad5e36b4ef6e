/*
 * Drives the ads on the film detail screen: the pre-roll ad before the feature, the banner under
 * the details and the ad shown when playback pauses. The activity reaches the pre-roll through the
 * AdListener this object registers on itself, and pause ads arrive as a broadcast carrying an
 * AdMplus. showAd and showPauseAd share one pattern: showType 0 shows the first material (images
 * directly, MP4 from the ad cache or after a download), while any other showType hides the area
 * and sends that mode's tracking URLs. A countdown thread posts once-per-second messages to the
 * activity's handler and honours the paused flag that onPause and onResume set. release undoes the
 * receiver registration and stops the countdown and the ad video.
 */
package com.lanvezo.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvezo.app.R;
import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.ad.FileDownloadThread;
import com.lanvezo.app.ad.Mtr;
import com.lanvezo.app.statistics.StatisticsReporter;
import com.lanvezo.app.util.AdClickHandler;
import com.lanvezo.app.util.DisplayUtil;
import com.lanvezo.app.util.ImageLoader;
import com.lanvezo.app.util.ScreenUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;
import com.lanvezo.player.BasePlayerActivity;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class FilmDetailActivityAdHelper implements BasePlayerActivity.AdListener {

    protected AdMplus preRollAd = null; // 正片播放前的 pre-roll 广告

    protected AdMplus currentPreAd = null; // 当前展示的前贴广告
    private ImageView preAdImage; // 正片播放前显示广告的 ImageView
    VideoView videoView; // 显示本地 mp4 广告的播放器
    private TextView timeTextView; // 正片播放前显示广告倒计时的 TextView

    /**
     * Looked up in showAd; a tap on it runs handleAdClick when the ad has a link.
     */
    private TextView detailTextView;

    protected AdMplus detailAd = null; // 影片详情页的底部广告

    FilmDetailActivity activity = null; // 持有 FilmDetailActivity 对象的引用
    private Context context = null;
    /**
     * Read by AdPauseReceiver: when false, an incoming pause ad only hides the pause area.
     */
    public boolean pauseAdEnabled = false; // 标记是否允许显示暂停广告
    /**
     * Keeps its value after the area is hidden, so release also checks the container's visibility.
     */
    public AdMplus pauseAd = null; // 当前正在显示的暂停广告

    /**
     * Called by PauseAdPlayListener; showPauseAd wires the play button only when this is non-null.
     */
    AdHelperCallback callback;

    private ImageLoader imageLoader;

    // 暂停广告上点击继续播放时的回调
    public interface AdHelperCallback {
        void onAdClosed();
    }

    /**
     * Registering as listener and as receiver here means events can arrive as soon as the helper
     * is built; release undoes the receiver registration.
     */
    public FilmDetailActivityAdHelper(FilmDetailActivity activity,
            Context context, AdHelperCallback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        // 将自己设置为 FilmDetailActivity 的广告监听
        this.activity.setAdListener(this);
        imageLoader = new ImageLoader(this.context);
        registerAdReceiver();
    }

    /**
     * showAd sets this to 10 for images, and PlayerPreparedListener replaces it with the video
     * length plus one before showPreAd reads it.
     */
    int countdown = 0; // 倒计时秒数
    private FileDownloadThread materialThread = null;

    /**
     * Touches no view itself: it passes the TextView inside each message so that whoever handles
     * the message can update it.
     */
    class CountdownThread extends Thread {

        private TextView view;
        private int remaining;

        public CountdownThread(TextView view, int remaining) {
            this.view = view;
            this.remaining = remaining;
        }

        @Override
        public void run() {
            // Both the interrupt flag and countdownStopped are checked on each turn;
            // SystemClock.sleep does not throw on interrupt, so a stop is noticed after the
            // current sleep, within about a second.
            while (!isInterrupted() && !countdownStopped) {
                // While paused the loop idles one second at a time without decrementing, so the
                // count resumes where it stopped.
                if (paused) {
                    SystemClock.sleep(1000L);
                    continue;
                }
                // Example: started with 3, it posts 201 with arg1 3, 2 and 1, one second apart,
                // then posts 202 and exits about three seconds in.
                if (remaining < 1) {
                    // 倒计时结束
                    final Message message = Message.obtain();
                    message.what = 202;
                    activity.handler.sendMessage(message);
                    break;
                }
                // 201 carries the TextView in obj and the seconds still to show in arg1.
                final Message message = Message.obtain();
                message.what = 201;
                message.obj = view;
                message.arg1 = remaining;
                activity.handler.sendMessage(message);
                remaining--;
                SystemClock.sleep(1000L);
            }
        }
    }

    /**
     * At most one countdown thread is held; startCountdown creates one only when this is null.
     */
    private CountdownThread countdownThread = null;
    /**
     * Volatile because the countdown thread reads it while other threads write it.
     */
    private volatile boolean countdownStopped = false;

    /**
     * Clears the stop flag first. If a thread is already held, it keeps its own remaining count
     * and second is ignored, so stopCountdown must run before a fresh count can start.
     */
    private void startCountdown(TextView view, int second) {
        countdownStopped = false;
        if (countdownThread == null) {
            countdownThread = new CountdownThread(view, second);
            countdownThread.start();
        }
    }

    /**
     * Sets the flag and interrupts so the thread exits at its next check. The field is cleared
     * even if the thread had already ended, which lets the next startCountdown create a new one.
     */
    private void stopCountdown() {
        if (countdownThread != null && countdownThread.isAlive()) {
            countdownStopped = true;
            countdownThread.interrupt();
        }
        countdownThread = null;
    }

    private int savedPosition = 0; // 暂停时的播放位置
    /**
     * Volatile because the countdown thread polls it; onPause and onResume set it.
     */
    private volatile boolean paused = false;

    private AdPauseReceiver pauseReceiver;

    /**
     * Uses the context passed to the constructor; with a null context nothing is registered and no
     * pause ad can arrive by broadcast.
     */
    private void registerAdReceiver() {
        if (context != null) {
            pauseReceiver = new AdPauseReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("video_ad_pause_broadcast_action");
            // On API 33 and later the receiver is registered as not exported, so broadcasts from
            // other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(pauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(pauseReceiver, filter);
            }
        }
    }

    /**
     * Skipped when nothing was registered.
     */
    private void unregisterAdReceiver() {
        if (context != null && pauseReceiver != null) {
            context.unregisterReceiver(pauseReceiver);
        }
    }

    /**
     * The receiver goes first so no new pause ad is shown, then the countdown and ad video stop; a
     * visible pause ad is hidden with showType 1, which also sends its mode-1 tracking.
     */
    protected void release() {
        unregisterAdReceiver();
        stopCountdown();
        if (videoView != null) {
            videoView.clearFocus();
            videoView.stopPlayback();
            videoView = null;
        }
        // pauseAd is not cleared on hide, so the visibility check keeps an already hidden ad from
        // being reported again.
        if (pauseAd != null && activity.pauseAdContainer != null
                && activity.pauseAdContainer.getVisibility() == View.VISIBLE) {
            showPauseAd(pauseAd, 1);
        }
    }

    /**
     * Takes the ad from a Serializable extra; anything that is not an AdMplus fails the cast, is
     * logged and is ignored.
     */
    private class AdPauseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("video_ad_pause_broadcast_action")) {
                Serializable serializable = intent.getSerializableExtra("video_ad_pause_broadcast_data");
                if (serializable != null) {
                    AdMplus ad = null;
                    try {
                        ad = (AdMplus) serializable;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ad != null) {
                        // With pause ads disabled, a null ad and showType 1 just hide the area and
                        // report nothing.
                        if (pauseAdEnabled) {
                            showPauseAd(ad, 0);
                        } else {
                            showPauseAd(null, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * The step argument is not used; a null preRollAd makes showAd only hide the area.
     */
    @Override
    public void onPreAdRequest(String step) {
        // 展示前贴广告
        showAd(preRollAd, 0);
    }

    /**
     * With a null ad and showType 1, showAd hides the area without tracking and without calling
     * onPreAdFinished.
     */
    @Override
    public void onPreAdCancel() {
        // 隐藏前贴广告
        showAd(null, 1);
    }

    // 前贴广告开始展示后：倒计时、统计和点击处理
    final void showPreAd(AdMplus ad) {
        // 初始化广告倒计时
        if (timeTextView != null) {
            // Runs only once the material is on screen, which for MP4 means once the player is
            // prepared.
            startCountdown(timeTextView, countdown);
        }

        currentPreAd = ad;
        // 发送前贴show统计
        StatisticsReporter.reportShow("pre");

        // 上报show
        List<String> urlList = AdHelper.getDefaultTrackUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }

        // Both targets are wired only when the ad has a link and the detail text exists, and both
        // lead to handleAdClick.
        if (!StringUtil.isEmpty(ad.getCu()) && detailTextView != null) {
            activity.preAdContainer.setOnClickListener(new PreAdClickListener(this, ad));
            detailTextView.setOnClickListener(new PreAdDetailClickListener(this, ad));
        }

        if (timeTextView != null) {
            // Tapping the countdown opens the membership prompt instead of skipping the ad.
            timeTextView.setOnClickListener(new VipPromptClickListener(this));
        }
    }

    /**
     * Shared by both pre-roll click listeners: the feature player is paused before the link opens,
     * then a click event and the ad's click URLs are sent.
     */
    final void handleAdClick(AdMplus ad) {
        activity.pausePlayer();

        AdClickHandler.openAdLink(activity, ad.getCu(), null);

        // 发送前贴点击统计
        StatisticsReporter.reportClick("pre");
        // 上报点击
        List<String> urlList = AdHelper.getClickUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }
    }

    // 展示视频广告
    private void playVideoAd(String path, final AdMplus ad) {
        // Does nothing if the view was never found or is already playing, so a second call cannot
        // restart the ad.
        if (videoView != null && !videoView.isPlaying()) {
            preAdImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(path);
            videoView.requestFocus();

            // Playback starts in the prepared listener, which also calls showPreAd; completion and
            // error both hide the ad with showType 1.
            videoView.setOnPreparedListener(new PlayerPreparedListener(this, ad));

            videoView
                    .setOnCompletionListener(new PlayerCompletionListener(this, ad));

            videoView.setOnErrorListener(new PlayerErrorListener(this, ad));
        }
    }

    // 下载视频广告
    private void downloadVideoAd(final String url, final String path) {
        // The thread gets the activity's handler, so its outcome goes to the activity and not back
        // here; showAd returns without calling showPreAd on this path.
        materialThread = new FileDownloadThread(url, path,
                activity.handler);
        materialThread.start();
    }

    /**
     * Nothing in this class resets it, so a helper sends the hide tracking at most once, even when
     * both the error and completion listeners fire.
     */
    private boolean impressionSent = false; // 是否已经发送曝光的标志，用于避免重复发送

    // 展示前贴广告；showType 非 0 时隐藏广告并上报
    protected void showAd(final AdMplus ad, int showType) {
        // Every call first hides the pre-roll area and tells the activity, whatever the showType.
        activity.preAdContainer.setVisibility(View.GONE);
        activity.onPreAdHidden();

        // showType 1 hides and reports; showType 2 also runs onPreAdFinished, which calls back
        // here with 1, so the two do not loop.
        if (showType != 0) {
            if (ad != null && !impressionSent) {
                // 发送曝光统计
                List<String> urlList = AdHelper.getTrackUrlsByMode(ad, showType);
                if (urlList != null && urlList.size() > 0) {
                    new AdReportThread(urlList, null).start();
                }
                impressionSent = true;
            }
            if (showType == 2) {
                onPreAdFinished();
            }
            return;
        }

        // 取第一个素材
        if (ad == null || ad.getMtrs() == null || ad.getMtrs().size() < 1) {
            return;
        }
        Mtr mtr = ad.getMtrs().get(0);
        // Only the first material is used; an empty list, a null material or type, or an empty URL
        // returns with the area still hidden.
        if (mtr == null || mtr.getType() == null || StringUtil.isEmpty(mtr.getUrl())) {
            return;
        }
        // Views are looked up on every show; videoView is what onPause, onResume and release act
        // on.
        preAdImage = (ImageView) activity.preAdContainer.findViewById(R.id.ad_pre_image);
        videoView = (VideoView) activity.preAdContainer.findViewById(R.id.adPlayer);
        timeTextView = (TextView) activity.preAdContainer
                .findViewById(R.id.ad_time_textview);
        detailTextView = (TextView) activity.preAdContainer
                .findViewById(R.id.ad_detail_textview);
        activity.onPreAdShown();
        countdown = 10; // 给个初始值
        preAdImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        // 打开前贴广告区域
        activity.preAdContainer.setVisibility(View.VISIBLE);
        // MP4 素材：本地已缓存则播放，否则下载
        switch (mtr.getType()) {
            // GIF is displayed with the animate flag set to true, PNG and JPG with it set to
            // false.
            case GIF:
                imageLoader
                        .setDefaultImage(R.drawable.ad_pre_video_default);
                imageLoader.display(mtr.getUrl(), preAdImage, true);
                break;
            case PNG:
            case JPG:
                imageLoader
                        .setDefaultImage(R.drawable.ad_pre_video_default);
                imageLoader.display(mtr.getUrl(), preAdImage, false);
                break;
            case MP4:
                // The cache path is the ad cache dir plus UrlUtil.getFileName of the URL, so two
                // materials whose URLs yield the same name share one file.
                String name = UrlUtil.getFileName(mtr.getUrl());
                final String path = AdClickHandler.getAdCacheDir() + File.separator
                        + name;
                final File file = new File(path);
                if (file.exists() && file.isFile()) {
                    playVideoAd(path, ad);
                } else {
                    downloadVideoAd(mtr.getUrl(), path);
                }
                // MP4 returns here because showPreAd runs from the prepared listener once playback
                // is ready.
                return;
            // Other types return before showPreAd, so no countdown, tracking or click handling is
            // set up.
            default:
                return;
        }

        showPreAd(ad);
    }

    // 播放完成或关闭广告后调用的方法
    @Override
    public void onPreAdFinished() {
        // Hides with showType 1 first, which sends the hide tracking at most once, then stops the
        // countdown and the ad video.
        showAd(preRollAd, 1);
        stopCountdown();

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.clearFocus();

            videoView.setVisibility(View.GONE);
        }

        // Blocks the calling thread for 100 ms before resuming the feature player.
        SystemClock.sleep(100);
        if (activity.videoPlayer != null) {
            activity.videoPlayer.play();
        }
    }

    // 解析配置接口返回的广告配置数据
    protected void parseAdConfig(JsonNode adConfig) {
        // 没有广告配置时清空
        if (adConfig == null || adConfig.isNull()) {
            preRollAd = null;
            detailAd = null;
            return;
        }

        // 对前贴广告做数据解析
        JsonNode prePosition = adConfig
                .findValue("_AID_PLAYER_PRE");
        // A missing or JSON-null slot clears that ad instead of keeping the previous one.
        if (prePosition == null || prePosition.isNull()) {
            preRollAd = null;
        } else {
            preRollAd = AdHelper.parseAdNode(prePosition);
        }

        // 对影片详情页底部广告做数据解析
        JsonNode detailPosition = adConfig
                .findValue("_AID_PLAYER_DETAIL");
        if (detailPosition == null || detailPosition.isNull()) {
            detailAd = null;
        } else {
            detailAd = AdHelper.parseAdNode(detailPosition);
        }
    }

    // 影片详情页面显示底部广告
    protected void showDetailBanner(AdMplus ad) {
        // Hidden first so that a missing or unsupported material leaves no stale banner.
        activity.bannerAdContainer.setVisibility(View.GONE);
        // 取第一个素材
        if (ad == null || ad.getMtrs() == null || ad.getMtrs().size() < 1) {
            return;
        }
        Mtr mtr = ad.getMtrs().get(0);
        if (mtr == null || mtr.getType() == null || StringUtil.isEmpty(mtr.getUrl())) {
            return;
        }
        ImageView imageView = (ImageView) activity.bannerAdContainer.findViewById(R.id.image_ad);
        if (imageView == null) {
            return;
        }

        int w = mtr.getW();
        int h = mtr.getH();
        // Scales to the full screen width while keeping the material's ratio: with w 640 and h 100
        // on a 1080 px screen, the height is 1080*100/640 = 168 px after integer division. A zero
        // size keeps the layout's own params.
        if (w > 0 && h > 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            int width = ScreenUtil.getScreenWidth(context);
            int height = width * h / w;
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
        // 图片素材直接展示
        switch (mtr.getType()) {
            case GIF:
                // The banner passes 0 as its default image, where the pre-roll and pause ads pass
                // a drawable.
                imageLoader.setDefaultImage(0);
                imageLoader.display(mtr.getUrl(), imageView, true);
                break;
            case PNG:
            case JPG:
                imageLoader.setDefaultImage(0);
                imageLoader.display(mtr.getUrl(), imageView, false);
                break;
            default:
                return;
        }
        // 显示广告区域
        activity.bannerAdContainer.setVisibility(View.VISIBLE);
        // 上报show-统计
        List<String> urlList = AdHelper.getDefaultTrackUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }
        // 如果广告数据中,定义了点击后的跳转链接,则处理广告点击, 否则不做处理
        if (!StringUtil.isEmpty(ad.getCu())) {
            activity.bannerAdContainer.setOnClickListener(new AdLinkClickListener(this, ad));
        }
    }

    // 影片详情页面暂停广告显示的处理
    protected void showPauseAd(final AdMplus ad, int showType) {

        // Every call first hides the area and tells the activity.
        activity.pauseAdContainer.setVisibility(View.GONE);
        activity.onPauseAdHidden();

        // Any nonzero showType hides the area and sends that mode's tracking on every call; unlike
        // showAd, there is no once-only flag.
        if (showType != 0) {
            // 上报统计
            if (ad != null) {
                List<String> urlList = AdHelper.getTrackUrlsByMode(ad, showType);
                if (urlList != null && urlList.size() > 0) {
                    new AdReportThread(urlList, null).start();
                }
            }
            return;
        }

        // AdHelper.getFirstMtr decides whether a material is usable; null leaves the area hidden.
        Mtr mtr = AdHelper.getFirstMtr(ad);
        if (mtr == null) {
            return;
        }

        final ImageView imageView = (ImageView) activity.pauseAdContainer
                .findViewById(R.id.ad_pause_image);
        final ImageView playImage = (ImageView) activity.pauseAdContainer.findViewById(R.id.ad_play_image);
        final ImageView closeImage = (ImageView) activity.pauseAdContainer.findViewById(R.id.ad_close_image);
        int w = mtr.getW();
        int h = mtr.getH();
        // The height fills the player minus a 10 dp margin top and bottom, and the width follows
        // the ratio. For example, with a 600 px player, 10 dp = 30 px and a 400x300 material, the
        // height is 540 and the width is 540*400/300 = 720.
        if (w > 0 && h > 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            int height = activity.videoPlayer
                    .getHeight() - DisplayUtil.dpToPx(context, 10) * 2;
            int width = height * w / h;
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
        // 图片素材直接展示
        switch (mtr.getType()) {
            case GIF:
                imageLoader
                        .setDefaultImage(R.drawable.banner_default);
                imageLoader.display(mtr.getUrl(), imageView, true);
                break;
            case PNG:
            case JPG:
                imageLoader
                        .setDefaultImage(R.drawable.banner_default);
                imageLoader.display(mtr.getUrl(), imageView, false);
                break;
            default:
                return;
        }
        // 显示广告区域
        activity.pauseAdContainer.setVisibility(View.VISIBLE);
        activity.onPauseAdShown();
        // Set only once the ad is on screen; the close and play buttons read it back.
        pauseAd = ad;
        // 发送图片暂停show统计
        StatisticsReporter.reportShow("pau");
        // 上报show统计
        List<String> urlList = AdHelper.getDefaultTrackUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }
        // 如果广告数据中,定义了点击后的跳转链接,则处理广告点击, 否则不做处理
        if (!StringUtil.isEmpty(ad.getCu())) {
            activity.pauseAdContainer.setOnClickListener(new PauseAdClickListener(this, ad));
        }
        // 继续
        if (callback != null && playImage != null) {
            // Wired only when a callback exists, because this listener calls onAdClosed without a
            // null check.
            playImage.setOnClickListener(new PauseAdPlayListener(this));
        }
        // 关闭按钮
        if (closeImage != null) {
            closeImage.setOnClickListener(new PauseAdCloseListener(this));
        }
    }

    /**
     * paused also freezes the countdown thread; the position is saved only if the ad video was
     * playing.
     */
    public void onPause() {
        paused = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
        }
    }

    /**
     * start comes before seekTo; savedPosition is never cleared, so later resumes seek to the same
     * point.
     */
    public void onResume() {
        paused = false;
        if (videoView != null) {
            videoView.start();
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
        }
    }

}
