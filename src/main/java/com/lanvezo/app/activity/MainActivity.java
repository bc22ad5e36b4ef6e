/*
 * Runs the app's start-up: a splash with an animated logo while start-up data loads, then the
 * checks in MainActivityHelper, an optional splash ad, and finally the home list. MainInitDataTask
 * supplies the data through applyInitData, or loadLocalData falls back to the saved copy; either
 * way the ad and upgrade fields are set before the checks run. The first enterMain call with an ad
 * only loads the ad and returns. A later call goes to home because adShown is set, and entered
 * makes any further call do nothing.
 */
package com.lanvezo.app.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.Mtr;
import com.lanvezo.app.bean.HomeBlock;
import com.lanvezo.app.bean.Upgrade;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.dialog.UpdateDialog;
import com.lanvezo.app.listeners.HomeAdapter;
import com.lanvezo.app.request.HomeRequest;
import com.lanvezo.app.request.InitDataRequest;
import com.lanvezo.app.util.AdManager;
import com.lanvezo.app.util.ResponseUtil;
import com.lanvezo.app.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the splash (logo pulse, start-up data, engine/device/network checks, splash ad
 * with its countdown), then the home screen under the top bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Used for all parsing here; unknown properties are ignored, so extra server fields do not
     * break the Upgrade and HomeBlock mapping.
     */
    static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    Context context;
    Handler handler;
    /**
     * Volatile so a change is seen across threads; set to true when home is entered.
     */
    volatile boolean skipped;
    View adContainer;
    TextView skipText;
    View progressBar;
    Animator alphaPulse;
    View splash;
    ImageView logo;
    ImageView adImage;
    HomeAdapter homeAdapter;
    AdMplus splashAd;
    Upgrade upgrade;
    /**
     * The splash ad is tried at most once, so the next enterMain goes on to home.
     */
    boolean adShown;
    /**
     * Makes home entry happen only once, however many times enterMain is called.
     */
    boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        handler = new MainHandler(this);
        splash = findViewById(R.id.splash);
        logo = (ImageView) findViewById(R.id.splash_logo);
        progressBar = findViewById(R.id.splash_progress);
        adContainer = findViewById(R.id.splash_ad);
        adImage = (ImageView) findViewById(R.id.splash_ad_image);
        skipText = (TextView) findViewById(R.id.splash_skip);
        skipText.setOnClickListener(new MainSkipClickListener(this));
        // A one-second fade from full to 60% and back; it is cancelled when home is entered.
        alphaPulse = ObjectAnimator.ofFloat(logo, "alpha", 1f, 0.6f, 1f).setDuration(1000);
        homeAdapter = new HomeAdapter(this);
        ((ListView) findViewById(R.id.home_list)).setAdapter(homeAdapter);
        findViewById(R.id.home_me).setOnClickListener(v -> startActivity(new Intent(this, MeActivity.class)));
        findViewById(R.id.home_live).setOnClickListener(v -> startActivity(new Intent(this, ZhiboActivity.class)));
        findViewById(R.id.home_category).setOnClickListener(v -> startActivity(new Intent(this, NaviActivity.class)));
        // Starts the logo growing from 30% to 120% over 900 ms; the start-up data request then
        // runs alongside it.
        animateScale(0.3f, 1.2f, 900);
        new MainInitDataTask(this).execute();
    }

    /** Scales the logo from one size to another; the listener bounces it until it settles. */
    void animateScale(float from, float to, int duration) {
        // Pivots of 0.5 relative to self scale around the logo's centre; fill-after keeps the
        // final size.
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        // The listener is given the end and start sizes in swapped order, with the same duration.
        animation.setAnimationListener(new MainAnimationListener(this, to, from, duration));
        logo.startAnimation(animation);
    }

    /** The start-up data of the server (or the saved copy): splash ad and upgrade; then the checks. */
    void applyInitData(String result) {
        try {
            // path("data") never returns null, so a reply without data gives no ad and no upgrade
            // rather than an exception.
            JsonNode data = MAPPER.readTree(result).path("data");
            splashAd = data.hasNonNull("splash") ? AdHelper.parseAdNode(data.get("splash")) : null;
            upgrade = data.hasNonNull("upgrade") ? MAPPER.treeToValue(data.get("upgrade"), Upgrade.class) : null;
        } catch (Exception e) {
            splashAd = null;
            upgrade = null;
        }
        new MainActivityHelper(this).initVitamio();
    }

    void loadLocalData() {
        String saved = InitDataRequest.getSavedResult();
        // An invalid or missing saved copy becomes "{}", which parses to no ad and no upgrade.
        applyInitData(ResponseUtil.isValidData(saved) ? saved : "{}");
    }

    /** After the checks the splash ad shows (when there is one); after it, or without one, home. */
    void enterMain() {
        if (entered) {
            return;
        }
        // Only the ad's first material is used, and only when it has a non-empty URL.
        Mtr mtr = splashAd == null ? null : AdHelper.getFirstMtr(splashAd);
        if (!adShown && mtr != null && !StringUtil.isEmpty(mtr.getUrl())) {
            adShown = true;
            // The click listener and the load callback get the same ad object.
            adContainer.setOnClickListener(new MainAdClickListener(this, splashAd));
            AdManager.setListener(new MainAdCallback(this, splashAd));
            AdManager.load(this, adImage, mtr.getUrl());
            return;
        }
        entered = true;
        skipped = true;
        // Clearing the listener keeps a late ad callback from acting once home is shown.
        AdManager.setListener(null);
        splash.setVisibility(View.GONE);
        logo.clearAnimation();
        alphaPulse.cancel();
        // The home list is requested only now, after the splash is gone.
        RequestHelper.send(this, new HomeRequest(this), (root, data) -> showHome(data));
        if (upgrade != null) {
            new UpdateDialog(this, upgrade, null).show();
        }
    }

    void showHome(JsonNode data) {
        // A failed request leaves the home list as it was.
        if (data == null) {
            return;
        }
        try {
            // Any mapping error is only logged, and the adapter keeps its previous content.
            List<HomeBlock> blocks = Arrays.asList(MAPPER.treeToValue(data.path("blocks"), HomeBlock[].class));
            homeAdapter.setData(blocks, data.hasNonNull("ad") ? AdHelper.parseAdNode(data.get("ad")) : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showNetworkError() {
        // Hides the spinner and shows a dialog whose only action exits the app.
        progressBar.setVisibility(View.GONE);
        ActivityTracker.show(this, getString(R.string.start_network_error), null, R.string.start_exit,
                new MainExitClickListener(this), 0, null, false);
    }
}
