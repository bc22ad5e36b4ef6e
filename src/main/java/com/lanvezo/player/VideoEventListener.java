/*
 * Defines the callbacks a player activity receives for VideoView events: preparation, fullscreen
 * change, buffering progress and its start and end, errors, completion and seek completion.
 */
package com.lanvezo.player;

import io.vov.vitamio.widget.VideoView;

public interface VideoEventListener {
    void onPrepared(VideoView view);
    void onFullscreenChanged(boolean isFullscreen);

    /**
     * Both implementations shown return false from the two boolean methods.
     */
    boolean onBufferUpdate(final int bufferPercent, final int downloadRateKBps);
    boolean onError(VideoView view, final int errorCode, final int extra);
    void onCompletion(VideoView view);

    void onBufferingStart(VideoView view);
    void onBufferingEnd(VideoView view);
    void onSeekComplete(VideoView view);
}
