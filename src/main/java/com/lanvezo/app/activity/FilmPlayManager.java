/*
 * Drives the film detail screen's player for FilmDetailActivity, reading and calling its fields
 * and methods directly. handleInfo turns the play-info reply into bitrate rows, picks the first
 * row that has a URL and stores the resume position. It then either starts playback or leaves the
 * play icon showing. reload stops the player and asks for that reply again. The format dialog
 * passes a pick on to the matching button in the player_rates box, so the dialog order must match
 * the button order.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.RecommendBean;
import com.lanvezo.app.bean.VideoRate;
import com.lanvezo.app.dialog.CustomListDialog;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** The film detail page's playback: play info (bitrates, record), seeking, speed, formats. */
class FilmPlayManager {
    /**
     * Playback rates that switchSpeed cycles through; index 0 is normal speed, so a new manager
     * starts at 1x.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};

    /** Where the user left the film last time (ms). */
    static class PlayRecord {
        private final long position;

        PlayRecord(long position) {
            this.position = position;
        }

        long getPosition() {
            return position;
        }
    }

    final FilmDetailActivity activity;
    /**
     * Set again by every handleInfo; null when the server sent no positive record.
     */
    PlayRecord playRecord;
    /**
     * Index into SPEEDS of the current rate; reload does not reset it.
     */
    private int speedIndex;

    FilmPlayManager(FilmDetailActivity activity) {
        this.activity = activity;
    }

    /** The play info reply: data.rates[] (name, bitrate, is_vip, notice, url) and data.record. */
    void handleInfo(JsonNode root) {
        JsonNode data = root.path("data");
        List<VideoRate> list = new ArrayList<VideoRate>();
        String url = null;
        // path() returns a missing node rather than null, so an absent rates array just gives an
        // empty list.
        for (JsonNode node : data.path("rates")) {
            VideoRate rate = new VideoRate();
            rate.setName(node.path("name").asText());
            rate.setBitrate(node.path("bitrate").asInt());
            rate.setVip(node.path("is_vip").asBoolean());
            rate.setNoticeCode(node.path("notice").asInt());
            // A missing url becomes an empty string, so the emptiness check below skips that rate.
            rate.setUrl(node.path("url").asText(""));
            // Only the first rate with a non-empty URL is marked selected and played; e.g. rates
            // [vip without url, 720p with url, 1080p with url] select 720p.
            if (url == null && !StringUtil.isEmpty(rate.getUrl())) {
                url = rate.getUrl();
                rate.setSelected(true);
            }
            list.add(rate);
        }
        // A missing or zero record gives 0, meaning no resume position; only positive values
        // create a PlayRecord.
        long record = data.path("record").asLong(0);
        playRecord = record > 0 ? new PlayRecord(record) : null;
        // Tells the activity to seek to the record once playback starts; the retry count is reset
        // as well, since this is a fresh reply.
        activity.seekToRecord = playRecord != null;
        activity.retryCount = 0;
        // The rates are handed over before the play decision, so the rate buttons exist even when
        // nothing plays.
        activity.showRates(list);
        // With a play limit or no playable URL, the spinner gives way to the play icon and play is
        // not called; only the limit case also runs the limit handling.
        if (activity.playLimited || url == null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.playIcon.setVisibility(View.VISIBLE);
            if (activity.playLimited) {
                activity.handlePlayLimit(true);
            }
            return;
        }
        activity.play(url, null, null);
    }

    /** Lists the bitrates; a pick goes through that bitrate's button. */
    void showFormatList() {
        // The i-th child of this box must be the button for the i-th rate; nothing opens if the
        // box is absent or there are no rates.
        final ViewGroup box = (ViewGroup) activity.findViewById(R.id.player_rates);
        if (activity.rates.isEmpty() || box == null) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (VideoRate rate : activity.rates) {
            names.add(rate.getName());
        }
        final CustomListDialog dialog = new CustomListDialog(activity);
        dialog.setTitle(activity.getString(R.string.film_formats));
        dialog.setItems(names);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Clicking the button reuses that button's own switching logic.
                box.getChildAt(position).performClick();
            }
        });
        dialog.show();
    }

    void switchSpeed() {
        // Wraps around: from 2x (index 3) the next tap gives (3+1)%4 = 0, back to 1x.
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        activity.player.setSpeed(SPEEDS[speedIndex]);
        ((Button) activity.findViewById(R.id.film_speed)).setText(
                activity.getString(R.string.film_speed_value, String.valueOf(SPEEDS[speedIndex])));
    }

    void seekForward() {
        activity.seekForward();
    }

    void seekBackward() {
        // Steps back 15 seconds, clamped at 0; e.g. at 9000 ms the seek goes to 0, not -6000.
        activity.player.seekTo(Math.max(0, activity.player.getCurrentPosition() - 15000));
    }

    /** Asks for the play info again and plays it. */
    void reload() {
        // Stopping first keeps the old stream from playing while new play info loads; the spinner
        // stays until handleInfo decides what to show.
        activity.player.stop();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.playIcon.setVisibility(View.GONE);
        activity.requestPlayInfo();
    }

    /** Opens the recommended film in this page. */
    void playRecommend(RecommendBean bean) {
        // Reuses this activity instead of starting another one.
        activity.openFilm(bean.getVid(), bean.getTitle(), bean.getImage());
    }
}
