/*
 * Shared logic of the playback screens. initPlayer must run after the layout is set, since it
 * finds the control bar by id and wires each button to a listener class holding this activity.
 * Playback goes through VideoViewShell, whose state changes call updatePlayState to keep isPlaying
 * and the play/pause label in step. Pause and play also arrive as messages 102 and 103 on
 * uiHandler, which also times the hiding of the control bar. Bitrate switching reloads the stream
 * at the current position, and fault reports fetch their options and post text through request.
 */
package com.lanvezo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.VideoRate;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.dialog.CustomListDialog;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.request.FilmRequest;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.app.view.VideoViewShell;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the online player screens (film detail, live detail, full-screen player): the player
 * wrapper, its control bar (play/pause, volume, forward, full screen, bitrates, restart, back),
 * the pre-roll ad hooks and the playback fault report.
 */
public abstract class BasePlayerActivity extends Activity {

    /** Pre-roll ad hooks the screen's ad helper implements. */
    public interface AdListener {
        void onPreAdRequest(String step);

        void onPreAdCancel();

        void onPreAdFinished();
    }

    /** Remembers the user's pause (60001) and resume (60002) of playback. */
    public static class PlayService {
        public boolean userPaused;
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // True after message 60001; any other message, 60002 included, sets it false. Runs
                // on the main thread.
                userPaused = msg.what == 60001;
            }
        };

        public Handler getHandler() {
            return handler;
        }
    }

    public AdListener adListener;
    public VideoViewShell player;
    /**
     * The source that load, restart, casting and the fault report use; playFrom replaces it.
     */
    public String playUrl;
    public boolean isPlaying;
    public boolean isFullscreen;
    /**
     * Both are cleared by load for each fresh source.
     */
    public boolean playFailed;
    public int retryCount;
    public View loadingView;
    public Context playerContext;
    public AudioManager audioManager;
    public int savedVolume;
    /**
     * Set by initPlayer to the highest music-stream volume index.
     */
    public int maxVolume;
    public View volumeButton;
    /** The control bar; shown, it hides itself after five seconds. */
    public View controlsView;
    public SeekBar volumeBar;
    /**
     * Bitrates shown by showRates; RateController indexes into this list, so it must be the list
     * last passed to showRates.
     */
    public List<VideoRate> rates = new ArrayList<VideoRate>();
    public RateController rateController = new RateController();

    /** 102 pauses, 103 plays. */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both codes go through pausePlayback and startPlayback, so the button label refreshes
            // too; other codes are ignored.
            if (msg.what == 102) {
                pausePlayback();
            } else if (msg.what == 103) {
                startPlayback();
            }
        }
    };

    /** 60005 sets the volume bar to arg1 percent. */
    public final Handler playerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Ignored until initPlayer has found the volume bar, and in layouts that have none.
            if (msg.what == 60005 && volumeBar != null) {
                volumeBar.setProgress(msg.arg1);
            }
        }
    };

    /**
     * A single shared instance, so refreshControlTimer can cancel it with removeCallbacks before
     * reposting.
     */
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            showControlPanel(false);
        }
    };

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Puts the player in the container (or takes the container, if it is a player) and binds the
     * control bar (layout player_controls) once the content is set.
     */
    protected void initPlayer(ViewGroup container, VideoEventListener listener) {
        playerContext = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A container that is itself a VideoViewShell is used as it is, so no second player is
        // added.
        if (container instanceof VideoViewShell) {
            player = (VideoViewShell) container;
        } else {
            player = new VideoViewShell(this);
            player.setId(R.id.player_view);
            // Index 0 places the player beneath the container's other children, so views added
            // earlier in the layout draw over it.
            container.addView(player, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.setVideoEventListener(listener);
        // Every player state change, including completion and error, refreshes isPlaying and the
        // button label.
        player.setOnStateChangeListener(new Runnable() {
            @Override
            public void run() {
                updatePlayState();
            }
        });
        controlsView = findViewById(R.id.player_controls);
        volumeButton = findViewById(R.id.player_volume);
        volumeBar = (SeekBar) findViewById(R.id.player_volume_bar);
        // bind skips ids the layout lacks, so a screen may leave out any of these buttons.
        bind(R.id.player_back, new BackClickListener(this));
        bind(R.id.player_close, new FinishClickListener(this));
        bind(R.id.player_play_pause, new PlayPauseClickListener(this));
        bind(R.id.player_play_toggle, new PlayToggleClickListener(this));
        bind(R.id.player_volume, new VolumeToggleClickListener(this));
        bind(R.id.player_controls_area, new ControlsClickListener(this));
        bind(R.id.player_forward, new ForwardClickListener(this));
        bind(R.id.player_fullscreen, new FullscreenClickListener(this));
        bind(R.id.player_restart, new BasePlayerRestartClickListener(this));
    }

    private void bind(int id, View.OnClickListener listener) {
        View v = findViewById(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /** Loads playUrl afresh, with its retries counted from zero; false when there is none. */
    protected boolean load(boolean live) {
        if (StringUtil.isEmpty(playUrl)) {
            return false;
        }
        // A fresh source starts with no retries and no failure; the player then starts it only if
        // autoStart was set or play is called.
        retryCount = 0;
        playFailed = false;
        player.next(playUrl, null, null, null, null, live);
        return true;
    }

    /** Loads a source and starts it (at position ms when above 0). */
    public void playFrom(String url, int position) {
        playUrl = url;
        // The start position is set before next so the prepared callback seeks to it; play() while
        // preparing only records the start, so playback begins once prepared.
        player.setStartPosition(position);
        player.next(url, null, null, null, null, false);
        player.play();
        updatePlayState();
    }

    public void restart() {
        if (player != null && playUrl != null) {
            // Reloads the same source with position 0, so no seek follows the prepare.
            playFrom(playUrl, 0);
        }
    }

    public void pausePlayback() {
        player.pause();
        updatePlayState();
    }

    public void startPlayback() {
        player.play();
        updatePlayState();
    }

    public void seekForward() {
        // Jumps 15 s ahead, e.g. from 60000 ms to 75000 ms; the target is not limited to the
        // duration here.
        player.seekTo(player.getCurrentPosition() + 15000);
    }

    public void toggleControls() {
        if (controlsView != null) {
            // Unlike showControlPanel(true), this toggle starts no hide timer.
            controlsView.setVisibility(controlsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshControlTimer() {
        // Removing first keeps a single pending hide: a tap 3 s into the wait restarts the full 5
        // s.
        uiHandler.removeCallbacks(hideControls);
        uiHandler.postDelayed(hideControls, 5000);
    }

    public void showControlPanel(boolean show) {
        if (controlsView != null) {
            controlsView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show) {
            // Hiding leaves any pending hide posted; when it runs on a hidden bar it changes
            // nothing.
            refreshControlTimer();
        }
    }

    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        // Full screen requests landscape and leaving it requests portrait. The subclass hook runs
        // before the player's listener is told.
        setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onFullscreen(fullscreen);
        if (player != null) {
            player.setFullscreen(fullscreen);
        }
    }

    /** Screens hide or show their other parts here. */
    protected void onFullscreen(boolean fullscreen) {
    }

    /** Keeps isPlaying and the play/pause button in step with the player. */
    public void updatePlayState() {
        // Read from the player's state, so PAUSED, PREPARING and COMPLETE all count as not
        // playing.
        isPlaying = player != null && player.IsPlayerPlaying();
        View v = findViewById(R.id.player_play_pause);
        // A play/pause view that is not a Button keeps its own look.
        if (v instanceof Button) {
            ((Button) v).setText(isPlaying ? R.string.film_pause : R.string.film_play);
        }
    }

    /** Shows one button a bitrate (tag = index). */
    public void showRates(List<VideoRate> list) {
        // The given list becomes rates even when the layout has no bitrate box.
        rates = list;
        ViewGroup box = (ViewGroup) findViewById(R.id.player_rates);
        if (box == null) {
            return;
        }
        // Old buttons are removed so a repeated call does not duplicate them.
        box.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Button b = new Button(this);
            b.setText(list.get(i).getName());
            b.setSelected(list.get(i).isSelected());
            // The tag is the index into rates; each button's listener also receives its VideoRate.
            b.setTag(i);
            b.setOnClickListener(new VideoRateClickListener(this, list.get(i)));
            box.addView(b);
        }
    }

    /** Switches the stream to another bitrate, keeping the position. */
    public class RateController {
        public void changeRate(int index) {
            // An out-of-range index does nothing, e.g. index 3 in a list of three rates.
            if (index < 0 || index >= rates.size()) {
                return;
            }
            // Exactly one rate ends up selected: choosing 1 of three sets false, true, false.
            for (int i = 0; i < rates.size(); i++) {
                rates.get(i).setSelected(i == index);
            }
            // The position is read before playFrom reloads, because the new source starts at 0;
            // showRates redraws the selection first.
            int position = player.getCurrentPosition();
            showRates(rates);
            playFrom(rates.get(index).getUrl(), position);
        }

        public void confirmRateChange(final int index, String url) {
            final ActionDialog dialog = new ActionDialog(BasePlayerActivity.this);
            dialog.setMessage(getString(R.string.film_rate_notice));
            // Confirming dismisses the dialog before switching; cancelling goes through
            // CancelClickListener.
            dialog.setPositiveButton(getString(R.string.film_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    changeRate(index);
                }
            });
            dialog.setNegativeButton(getString(R.string.film_cancel), new CancelClickListener(BasePlayerActivity.this, dialog));
            dialog.show();
        }
    }

    /** Runs a request off the main thread and hands its reply to the callback on it. */
    public void request(BaseRequest request, final RequestHelper.DataTaskCallback callback) {
        RequestHelper.send(this, request, (root, data) -> {
            // A reply that arrives after the screen has begun finishing is dropped, so callbacks
            // never run on a finishing screen.
            if (!isFinishing() && callback != null) {
                callback.dealDataAfterTaskFinished(root, data);
            }
        });
    }

    /** Loads the fault report options and lists them with an "other" row. */
    public void getContent(String url) {
        LoadingDialogManager.showLoading(this, false);
        // Only the URL's path is sent: a URL with path /a/b and a query sends /a/b.
        request(new FilmRequest(this, Uri.parse(url).getPath()), new RequestHelper.DataTaskCallback() {
            @Override
            public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
                // The loading dialog is hidden for every reply, including replies that are not
                // arrays and stop here.
                LoadingDialogManager.hideLoading();
                if (data == null || !data.isArray()) {
                    return;
                }
                List<String> items = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    items.add(data.get(i).asText());
                }
                // The "other" row comes last, at index data.size(), after one row per array entry.
                items.add(getString(R.string.film_feedback_other));
                CustomListDialog dialog = new CustomListDialog(BasePlayerActivity.this);
                dialog.setTitle(getString(R.string.film_feedback_title));
                dialog.setItems(items);
                // The listener receives the raw array and the dialog along with the activity.
                dialog.setOnItemClickListener(new FeedbackItemClickListener(BasePlayerActivity.this, data,
                        BasePlayerActivity.this, dialog));
                dialog.show();
            }
        });
    }

    /** Sends a fault report. */
    public void getContent(String url, String content) {
        FilmRequest request = new FilmRequest(this, Uri.parse(url).getPath());
        request.put("content", content);
        // The report carries the current source, or an empty string when none is set.
        request.put("url", playUrl == null ? "" : playUrl);
        request(request, new RequestHelper.DataTaskCallback() {
            @Override
            public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
                // feedbackCallback is called for each reply, so a subclass override takes effect.
                LoadingDialogManager.hideLoading();
                feedbackCallback().dealDataAfterTaskFinished(root, data);
            }
        });
    }

    /** What a sent fault report shows; screens give their own. */
    protected RequestHelper.DataTaskCallback feedbackCallback() {
        return new RequestHelper.DataTaskCallback() {
            @Override
            public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
                // The thanks toast is shown only when the reply carried data.
                if (data != null) {
                    ToastUtil.show(BasePlayerActivity.this, getString(R.string.film_feedback_thanks));
                }
            }
        };
    }

    /** The free-text fault report. */
    public static void showFeedbackInput(BasePlayerActivity activity, Context context) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setTitle(activity.getString(R.string.film_feedback_title));
        // The edit box is built from the passed context, while the dialog uses the activity.
        EditText edit = new EditText(context);
        edit.setId(R.id.film_feedback_edit);
        dialog.setView(edit);
        dialog.setPositiveButton(activity.getString(R.string.film_submit),
                new FeedbackSubmitListener(activity, edit, context, dialog));
        dialog.setNegativeButton(activity.getString(R.string.film_cancel), new CancelClickListener(activity, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pending 102 and 103 messages and the control-bar hide are dropped so none runs on a
        // destroyed screen. The player is stopped before the base class tears down.
        uiHandler.removeCallbacksAndMessages(null);
        playerHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }
}
