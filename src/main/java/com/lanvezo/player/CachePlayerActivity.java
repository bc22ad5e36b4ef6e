/*
 * Offline player screen. onCreate reads the file path from the intent and wires each button to a
 * listener class that calls back into this activity's package-private methods. It then prepares
 * and starts playback. preparePlayback loads the file into VideoViewShell and resumePlayback plays
 * it. pause, stop, refresh and closePlayer change the player, the static resumePosition and
 * pendingRestart. updatePlayState runs after each state change to keep the loading view and the
 * play/pause label in step with the player. Lock mode sends taps on the video to the lock panel
 * instead of the control panel.
 */
package com.lanvezo.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.view.VideoViewShell;

/** The offline player: plays a downloaded file (extras VIDEO_PATH and VIDEO_NAME). */
public class CachePlayerActivity extends Activity {
    /**
     * Static, so it is shared by every instance of this activity. pause stores the current
     * position in it; stop, closePlayer and restartPlayback set it to 0.
     */
    static int resumePosition;
    Context context;
    String videoPath;
    VideoViewShell player;
    boolean locked;
    boolean showFirstHint;
    /**
     * Set by stop and cleared by restartPlayback; while it is true, CacheResumeClickListener
     * restarts the file instead of resuming it.
     */
    boolean pendingRestart;
    int savedVolume;
    View playIconView;
    View loadingView;
    View firstHintView;
    View volumeButton;
    TextView bufferRateText;
    private View controlPanel;
    private View lockPanel;
    private TextView playPauseButton;
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_player);
        context = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        ((TextView) findViewById(R.id.cache_title)).setText(getIntent().getStringExtra("VIDEO_NAME"));
        player = (VideoViewShell) findViewById(R.id.cache_player);
        player.setVideoEventListener(new CachePlayerMediaListener(this));
        playIconView = findViewById(R.id.cache_play_icon);
        loadingView = findViewById(R.id.cache_loading);
        firstHintView = findViewById(R.id.cache_hint);
        volumeButton = findViewById(R.id.cache_volume);
        bufferRateText = (TextView) findViewById(R.id.cache_buffer_rate);
        controlPanel = findViewById(R.id.cache_control_panel);
        lockPanel = findViewById(R.id.cache_lock_panel);
        playPauseButton = (TextView) findViewById(R.id.cache_play_pause);
        findViewById(R.id.cache_replay).setOnClickListener(new CacheReplayClickListener(this));
        firstHintView.setOnClickListener(new CacheFirstHintClickListener(this));
        findViewById(R.id.cache_refresh).setOnClickListener(new CacheRefreshClickListener(this));
        volumeButton.setOnClickListener(new CacheVolumeClickListener(this));
        findViewById(R.id.cache_pause).setOnClickListener(new CachePauseClickListener(this));
        findViewById(R.id.cache_stop).setOnClickListener(new CacheStopClickListener(this));
        playIconView.setOnClickListener(new CachePlayButtonClickListener(this));
        playPauseButton.setOnClickListener(new CachePlayButtonClickListener(this));
        findViewById(R.id.cache_resume).setOnClickListener(new CacheResumeClickListener(this));
        findViewById(R.id.cache_lock).setOnClickListener(v -> setLocked(true));
        findViewById(R.id.cache_unlock).setOnClickListener(v -> setLocked(false));
        findViewById(R.id.cache_close).setOnClickListener(v -> closePlayer());
        // The hint shows whenever the saved version differs from the current one, so it shows once
        // per version until CacheFirstHintClickListener saves that version.
        showFirstHint = !DeviceInfo.getVersion().equals(SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        firstHintView.setVisibility(showFirstHint ? View.VISIBLE : View.GONE);
        // When locked, a tap only reveals the lock panel; otherwise it flips the control panel
        // between visible and gone.
        player.setOnClickListener(v -> {
            if (locked) {
                showLockPanel(true);
            } else {
                showControlPanel(controlPanel.getVisibility() != View.VISIBLE);
            }
        });
        // Both calls run whether or not the hint is visible, so playback starts under the hint.
        preparePlayback();
        resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only if the player was actually playing; leaving while paused
        // keeps the earlier value.
        if (player.IsPlayerPlaying()) {
            pause();
        }
    }

    /** Loads the file unless it is paused or at its end; it plays once resumePlayback asks. */
    void preparePlayback() {
        loadingView.setVisibility(View.VISIBLE);
        playIconView.setVisibility(View.GONE);
        // next() is skipped for a paused or completed player, so in that case this call only shows
        // the loading view and hides the play icon.
        if (!player.IsPlayerPaused() && !player.IsPlayerComplete()) {
            player.next(videoPath, null, null, null, null, false);
        }
    }

    /** After the first-use hint (shown while the file loads): playback goes on. */
    void continuePlayback() {
        resumePlayback();
    }

    void resumePlayback() {
        playIconView.setVisibility(View.GONE);
        player.play();
        updatePlayState();
    }

    void pause() {
        player.pause();
        // Read after pause(), so the stored value is where playback stopped.
        resumePosition = player.getCurrentPosition();
        playIconView.setVisibility(View.VISIBLE);
        updatePlayState();
    }

    /** Stops; the resume button then plays the file again from the start. */
    void stop() {
        player.stop();
        resumePosition = 0;
        // Stopping does not reload the file; the flag makes the next resume tap go through
        // restartPlayback.
        pendingRestart = true;
        playIconView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        updatePlayState();
    }

    /** Plays the file again from the start. */
    void refresh() {
        restartPlayback(this, true);
    }

    /**
     * The flag is cleared before preparing, so a later resume tap takes the normal path. With play
     * false the file is only prepared, not played.
     */
    static void restartPlayback(CachePlayerActivity activity, boolean play) {
        activity.pendingRestart = false;
        resumePosition = 0;
        activity.preparePlayback();
        if (play) {
            activity.resumePlayback();
        }
    }

    /**
     * The loading view is hidden only once the player is playing or paused; otherwise the one
     * shown by preparePlayback stays. The label reads cache_pause while playing and cache_play in
     * every other state.
     */
    void updatePlayState() {
        boolean playing = player.IsPlayerPlaying();
        if (playing || player.IsPlayerPaused()) {
            loadingView.setVisibility(View.GONE);
        }
        playPauseButton.setText(playing ? R.string.cache_pause : R.string.cache_play);
    }

    void closePlayer() {
        player.stop();
        resumePosition = 0;
        finish();
    }

    /**
     * Locking shows the lock panel and hides the controls; unlocking does the reverse.
     */
    private void setLocked(boolean lock) {
        locked = lock;
        showLockPanel(lock);
        showControlPanel(!lock);
    }

    void showLockPanel(boolean show) {
        lockPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The label is refreshed each time the panel is toggled, so it matches the player when the
     * panel appears.
     */
    void showControlPanel(boolean show) {
        controlPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        updatePlayState();
    }

    /**
     * Reads and sets only the music stream, the one that playback volume uses here.
     */
    int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * showUi true passes FLAG_SHOW_UI so the system volume bar appears; false passes 0 and the
     * change is silent.
     */
    static void applyVolume(CachePlayerActivity activity, int volume, boolean showUi) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }
}
