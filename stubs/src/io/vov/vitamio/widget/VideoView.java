// Stand-in for the Vitamio video view (io.vov.vitamio, a native decoder no registry serves): a
// plain view that decodes nothing but behaves as a player towards its listeners. setVideoPath
// checks on a worker thread that the source can be reached (an http(s) URL answering below 400,
// or an existing file), then on the main looper calls the prepared listener, or the error
// listener (MEDIA_ERROR_IO). A network source buffers (info and buffering listeners) when it first
// starts and after a seek. Playback runs on the main looper's clock for FAKE_DURATION ms and then
// calls the completion listener; complete() ends it at once.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {

    public static final long FAKE_DURATION = 60000;

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Runnable completion = this::complete;

    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnBufferingUpdateListener onBuffering;
    private MediaPlayer.OnSeekCompleteListener onSeekComplete;

    private boolean network;
    private int state = IDLE;
    /** Changes on each new source, so that answers about an older one are dropped. */
    private int generation;
    private long position;
    private long playingSince;
    private int rateKBps;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(final String path) {
        stopPlayback();
        state = PREPARING;
        final int gen = generation;
        network = path != null && (path.startsWith("http://") || path.startsWith("https://"));
        new Thread(() -> {
            final boolean ok = reachable(path);
            handler.post(() -> {
                if (gen != generation) {
                    return;
                }
                if (ok) {
                    state = PREPARED;
                    if (onPrepared != null) {
                        onPrepared.onPrepared(mediaPlayer);
                    }
                } else {
                    state = IDLE;
                    if (onError != null) {
                        onError.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
                    }
                }
            });
        }).start();
    }

    /** Whether the source answers; for a URL, also how fast its first 64 KB come (rateKBps). */
    private boolean reachable(String path) {
        if (path == null || !network) {
            return path != null && new File(path.startsWith("file://") ? path.substring(7) : path).isFile();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            long begin = System.nanoTime();
            if (conn.getResponseCode() >= 400) {
                conn.disconnect();
                return false;
            }
            int total = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; total < 65536 && (n = in.read(buf)) > 0; ) {
                    total += n;
                }
            }
            conn.disconnect();
            rateKBps = (int) (total * 1000000L / Math.max(1, System.nanoTime() - begin));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            if (state == PREPARED && network) {
                buffer();
            }
            if (state == COMPLETED) {
                position = 0;
            }
            state = PLAYING;
            run();
        }
    }

    private void run() {
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, FAKE_DURATION - position);
    }

    public void pause() {
        if (state == PLAYING) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(long msec) {
        if (state < PREPARED) {
            return;
        }
        position = Math.max(0, Math.min(msec, FAKE_DURATION));
        if (state == PLAYING) {
            run();
        }
        if (network) {
            buffer();
        }
        handler.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(mediaPlayer);
            }
        });
    }

    private void buffer() {
        final int gen = generation;
        handler.post(() -> {
            if (gen != generation) {
                return;
            }
            info(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            if (onBuffering != null) {
                // Buffering jumps straight to 100 percent in this stub; Vitamio reports progress
                // in steps as data arrives.
                onBuffering.onBufferingUpdate(mediaPlayer, 100);
            }
            // The rate is the one measured once while probing the first 64 KB in reachable, not
            // the live rate Vitamio reports as it downloads. As bytes per millisecond, 65536 bytes
            // in 500 ms gives 131.
            info(MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, rateKBps);
            info(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        });
    }

    private void info(int what, int extra) {
        if (onInfo != null) {
            onInfo.onInfo(mediaPlayer, what, extra);
        }
    }

    /** Ends playback now, as reaching the end of the source does. */
    public void complete() {
        if (state == PLAYING || state == PAUSED) {
            handler.removeCallbacks(completion);
            position = FAKE_DURATION;
            state = COMPLETED;
            if (onCompletion != null) {
                onCompletion.onCompletion(mediaPlayer);
            }
        }
    }

    public void stopPlayback() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public long getDuration() {
        // The duration is always FAKE_DURATION once prepared in this stub; Vitamio reports the
        // source's own length.
        return state >= PREPARED ? FAKE_DURATION : -1;
    }

    public long getCurrentPosition() {
        if (state == PLAYING) {
            // The position comes from the main looper's clock since the last run(), capped at
            // FAKE_DURATION, not from a decoder as in Vitamio.
            return Math.min(FAKE_DURATION, position + SystemClock.uptimeMillis() - playingSince);
        }
        return state >= PREPARED ? position : 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
    }
}
