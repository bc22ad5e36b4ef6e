/*
 * Full-screen player for a stream passed in the intent. onCreate resolves the URL, wires the
 * buttons to listener classes and starts an episode request, and it starts playback unless the
 * first-use hint is pending. The selection dialog lists the default stream as row 0 and the
 * fetched episodes after it. PlayerEpisodePlayClickListener turns the chosen row into playDefault
 * or playItem, and both end in startPlay. playItem fetches a play URL first and then calls
 * startPlay. startPlay loads playUrl through the base class and applies a resume position saved by
 * onPause. updatePlayState extends the base version with the play/pause label.
 */
package com.lanvezo.player;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.FilmRequest;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen player of a direct play. Extras: url (the stream), name, vid (its episodes are
 * the other items of the selection dialog) and type (2 = live).
 */
public class PlayerActivity extends BasePlayerActivity {
    /**
     * Static, so a position saved in onPause outlives this instance. startPlay uses it once and
     * then sets it to 0.
     */
    static int resumePosition;

    PlayerActivity activityContext;
    String vid;
    /**
     * Defaults to 1. startPlay passes load() true only when it equals 2.
     */
    int playType;
    /**
     * Row of items that showSelection checks and that PlayerEpisodePlayClickListener plays; 0
     * means the default stream.
     */
    int selectedIndex;
    boolean showFirstHint;
    boolean locked;
    View firstHintView;
    View playIconView;
    View muteButton;
    View lockPanel;
    TextView bufferRateText;
    SeekBar seekBar;
    Dialog selectionDialog;
    BaseAdapter selectionAdapter;
    private String defaultUrl;
    /**
     * Row 0 is always the film_play label. Episode rows are appended when the episode request
     * returns.
     */
    private final List<String> items = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_full);
        activityContext = this;
        // Kept apart from playUrl so playDefault can go back to it after an episode was played.
        defaultUrl = UrlUtil.toServer(getIntent().getStringExtra("url"));
        vid = getIntent().getStringExtra("vid");
        playType = getIntent().getIntExtra("type", 1);
        setTitle(getIntent().getStringExtra("name"));
        playUrl = defaultUrl;

        firstHintView = findViewById(R.id.full_first_hint);
        playIconView = findViewById(R.id.full_play_icon);
        loadingView = findViewById(R.id.full_loading);
        muteButton = findViewById(R.id.full_mute);
        lockPanel = findViewById(R.id.full_lock_panel);
        bufferRateText = (TextView) findViewById(R.id.full_buffer_rate);
        seekBar = (SeekBar) findViewById(R.id.full_seek);
        // initPlayer runs before any use of player below.
        initPlayer((ViewGroup) findViewById(R.id.full_player_box), new PlayerMediaEventListener(this));
        player.setAutoStart(true);

        findViewById(R.id.full_help).setOnClickListener(new PlayerHelpClickListener(this));
        firstHintView.setOnClickListener(new PlayerFirstHintClickListener(this));
        findViewById(R.id.full_settings).setOnClickListener(new PlayerSettingsClickListener(this));
        findViewById(R.id.full_screen).setOnClickListener(new PlayerScreenClickListener(this));
        findViewById(R.id.full_unlock).setOnClickListener(new PlayerUnlockClickListener(this));
        findViewById(R.id.full_lock).setOnClickListener(new PlayerLockClickListener(this));
        findViewById(R.id.full_refresh).setOnClickListener(new PlayerRefreshClickListener(this));
        findViewById(R.id.full_play_pause).setOnClickListener(new PlayerPlayPauseButtonListener(this));
        playIconView.setOnClickListener(new PlayerPlayIconClickListener(this));
        muteButton.setOnClickListener(new PlayerVolumeToggleClickListener(this));
        findViewById(R.id.full_close).setOnClickListener(new PlayerCloseClickListener(this));
        findViewById(R.id.full_episodes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelection();
            }
        });
        // When locked, a tap shows only the lock panel; otherwise it toggles controlsView.
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    showLockPanel(true);
                } else {
                    showControlPanel(controlsView.getVisibility() != View.VISIBLE);
                }
            }
        });

        // Added first, so row 0 of the dialog always maps to the default stream.
        items.add(getString(R.string.film_play));
        // Episodes are requested only when a vid was passed; otherwise the list holds just the
        // play row.
        if (!StringUtil.isEmpty(vid)) {
            request(new FilmRequest(this, FilmRequest.EPISODES, vid), new RequestHelper.DataTaskCallback() {
                @Override
                public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
                    if (data != null) {
                        for (JsonNode node : data) {
                            // Each episode row is labelled with its num field. A null data node
                            // adds nothing.
                            items.add(getString(R.string.film_episode_num, node.path("num").asText()));
                        }
                    }
                }
            });
        }
        showFirstHint = !DeviceInfo.getVersion().equals(SharedData.getInstance().getString("FIRST_MOVIE_HINT"));
        // While the hint is shown, startPlay is not called here, so nothing is loaded yet.
        if (showFirstHint) {
            firstHintView.setVisibility(View.VISIBLE);
        } else {
            startPlay();
        }
    }

    void startPlay() {
        // The resume position is applied only when load() returns true. It is then zeroed, so
        // later loads such as an episode switch start at 0. For example, with 42000 saved in
        // onPause, the next startPlay passes 42000 and sets the field to 0.
        if (load(playType == 2)) {
            player.setStartPosition(resumePosition);
            resumePosition = 0;
            loadingView.setVisibility(View.VISIBLE);
            playIconView.setVisibility(View.GONE);
            updatePlayState();
        }
    }

    /** The episode selection dialog: the default stream, then the film's episodes. */
    void showSelection() {
        ActionDialog dialog = new ActionDialog(this);
        dialog.setTitle(getString(R.string.film_episodes));
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A new adapter is built on every open, over the same items list, so rows added since the
        // last open appear.
        selectionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items);
        list.setAdapter(selectionAdapter);
        list.setItemChecked(selectedIndex, true);
        list.setOnItemClickListener(new PlayerEpisodeItemClickListener(this));
        dialog.setView(list);
        dialog.setPositiveButton(getString(R.string.film_ok), new PlayerEpisodePlayClickListener(this));
        dialog.setNegativeButton(getString(R.string.film_cancel), new PlayerDialogCancelClickListener(this));
        selectionDialog = dialog;
        dialog.show();
    }

    void playDefault() {
        playUrl = defaultUrl;
        startPlay();
    }

    /** Plays episode index+1 of the film, at its first bitrate with a URL. */
    void playItem(final int index) {
        FilmRequest request = new FilmRequest(this, FilmRequest.PLAY_INFO, vid);
        // Episode numbers are one-based: index 0 requests num "1".
        request.put("num", String.valueOf(index + 1));
        loadingView.setVisibility(View.VISIBLE);
        request(request, new RequestHelper.DataTaskCallback() {
            @Override
            public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
                // Hidden on every reply, even when no URL is found or data is null.
                loadingView.setVisibility(View.GONE);
                if (data == null) {
                    return;
                }
                // The first rate with a non-empty url wins. If none has one, playUrl stays
                // unchanged and nothing starts.
                for (JsonNode rate : data.path("rates")) {
                    if (!StringUtil.isEmpty(rate.path("url").asText())) {
                        playUrl = rate.path("url").asText();
                        startPlay();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Does not update the label; callers such as PlayerPlayIconClickListener call updatePlayState
     * afterwards.
     */
    void resumePlayback() {
        player.play();
        playIconView.setVisibility(View.GONE);
    }

    @Override
    public void updatePlayState() {
        super.updatePlayState();
        ((Button) findViewById(R.id.full_play_pause)).setText(
                player.IsPlayerPaused() || player.IsPlayerComplete() || player.IsPlayerStop()
                        ? R.string.film_play : R.string.film_pause);
    }

    void showLockPanel(boolean show) {
        lockPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Finishes without stopping the player, unlike closePlayer.
     */
    void goBack() {
        finish();
    }

    void closePlayer() {
        player.stop();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player.IsPlayerPlaying()) {
            // The position is read before pausing and saved only if the player was playing.
            resumePosition = player.getCurrentPosition();
            player.pause();
            updatePlayState();
        }
    }
}
