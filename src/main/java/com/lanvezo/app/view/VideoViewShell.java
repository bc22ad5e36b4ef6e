/*
 * Wraps the engine's VideoView in a frame and runs a play-state machine around it. next() loads a
 * source and enters PREPARING. The engine's prepared, completion and error callbacks move the
 * state on, while play, pause and stop drive it from the screen. Each change runs the single
 * state-change Runnable, and engine events are forwarded to a single VideoEventListener. A start
 * requested before preparing finishes is kept in startWhenPrepared and carried out in the prepared
 * callback, followed by any start-position seek. A static flag shared by every instance records
 * whether an ad covers a player.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanvezo.player.VideoEventListener;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

/**
 * The player wrapper of the player screens: hosts the engine's VideoView, keeps the play state
 * and hands the engine's events to a VideoEventListener.
 */
public class VideoViewShell extends FrameLayout {
    /**
     * The state is IDLE until the first next(); play() reloads the source from IDLE, STOPPED or
     * ERROR.
     */
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4,
            COMPLETE = 5, STOPPED = 6, ERROR = 7;

    /** True while a pre-roll or pause ad covers a player. */
    private static boolean showingAd;

    public static boolean isShowingAd() {
        return showingAd;
    }

    public static void setShowingAd(boolean showing) {
        showingAd = showing;
    }

    private final VideoView videoView;
    private VideoEventListener listener;
    private Runnable stateListener;
    /**
     * volatile, so the IsPlayer checks read the latest value from any thread.
     */
    private volatile int state = IDLE;
    /**
     * Milliseconds to seek to in the next prepared callback; cleared after use so a later prepare
     * does not seek again.
     */
    private int startPosition;
    /**
     * Whether the prepared callback calls play(). next() sets it from autoStart, play() forces it
     * on, and pause() and stop() clear it.
     */
    private boolean startWhenPrepared;
    private boolean live;
    private boolean autoStart;
    private String url;
    /**
     * Latest percentage from the buffering callback, passed on with the download-rate info event.
     */
    private int bufferPercent;
    private float speed = 1f;

    public VideoViewShell(Context context) {
        this(context, null);
    }

    public VideoViewShell(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The state is set before the listener runs, so the listener sees PREPARED and may
                // start or stop playback itself.
                setState(PREPARED);
                if (listener != null) {
                    listener.onPrepared(videoView);
                }
                // Rechecking PREPARED skips the start when the listener has already played or
                // stopped.
                if (startWhenPrepared && state == PREPARED) {
                    play();
                }
                // The seek comes after the start, so playback continues from the stored position,
                // e.g. 120000 ms after a rate switch.
                if (startPosition > 0) {
                    videoView.seekTo(startPosition);
                    startPosition = 0;
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(COMPLETE);
                if (listener != null) {
                    listener.onCompletion(videoView);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // ERROR makes the next play() reload the source; returning true tells the engine
                // the error was handled.
                setState(ERROR);
                if (listener != null) {
                    listener.onError(videoView, what, extra);
                }
                return true;
            }
        });
        videoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercent = percent;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // With no listener, info events are reported as unhandled; with one, every event
                // is reported as handled, even those not forwarded.
                if (listener == null) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    listener.onBufferingStart(videoView);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    listener.onBufferingEnd(videoView);
                } else if (what == MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED) {
                    // extra is passed as the rate argument, alongside the last buffer percentage.
                    listener.onBufferUpdate(bufferPercent, extra);
                }
                return true;
            }
        });
        videoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (listener != null) {
                    listener.onSeekComplete(videoView);
                }
            }
        });
    }

    private void setState(int state) {
        this.state = state;
        // The state Runnable runs synchronously within the change, on whatever thread made it.
        if (stateListener != null) {
            stateListener.run();
        }
    }

    /** Runs after every change of the play state. */
    public void setOnStateChangeListener(Runnable listener) {
        stateListener = listener;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        this.listener = listener;
    }

    /** Whether next() starts a source once it is prepared; otherwise play() starts it. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /** Loads a new source. */
    public void next(String url, Object a, Object b, Object c, Object d, boolean live) {
        this.url = url;
        this.live = live;
        // Each load takes its start choice from autoStart, replacing any earlier request.
        startWhenPrepared = autoStart;
        setState(PREPARING);
        videoView.setVideoPath(url);
    }

    /** Starts or resumes; a stopped or failed source is loaded again first. */
    public void play() {
        // PREPARED, PAUSED and COMPLETE start the engine directly.
        if (state == PREPARED || state == PAUSED || state == COMPLETE) {
            videoView.start();
            setState(PLAYING);
        } else if (state == PREPARING) {
            // While preparing, the start is only recorded; the prepared callback performs it.
            startWhenPrepared = true;
        } else if ((state == STOPPED || state == ERROR || state == IDLE) && url != null) {
            next(url, null, null, null, null, live);
            // The flag is set after next(), which would otherwise reset it to autoStart; with a
            // null URL, nothing happens.
            startWhenPrepared = true;
        }
    }

    /** A position to seek to once the next source is prepared. */
    public void setStartPosition(int msec) {
        startPosition = msec;
    }

    public void pause() {
        // The pending start is cleared even when not playing, so a pause during preparing cancels
        // the later automatic start.
        startWhenPrepared = false;
        if (state == PLAYING) {
            videoView.pause();
            setState(PAUSED);
        }
    }

    public void stop() {
        // stopPlayback runs in every state, and STOPPED is set even from IDLE.
        videoView.stopPlayback();
        startWhenPrepared = false;
        setState(STOPPED);
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public int getCurrentPosition() {
        // The engine's position is cast to int milliseconds.
        return (int) videoView.getCurrentPosition();
    }

    public String getUrl() {
        return url;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Tells the listener that the screen entered or left full screen. */
    public void setFullscreen(boolean fullscreen) {
        if (listener != null) {
            listener.onFullscreenChanged(fullscreen);
        }
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public boolean IsPlayerPlaying() {
        return state == PLAYING;
    }

    public boolean IsPlayerPaused() {
        return state == PAUSED;
    }

    public boolean IsPlayerComplete() {
        return state == COMPLETE;
    }

    /** Not started yet, stopped, or failed. */
    public boolean IsPlayerStop() {
        // PREPARED counts as stopped here, while PREPARING, PAUSED and COMPLETE do not.
        return state == IDLE || state == PREPARED || state == STOPPED || state == ERROR;
    }
}
