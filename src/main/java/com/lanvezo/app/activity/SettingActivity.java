/*
 * Settings screen that shows the play and push switches from SharedData and shows the logout row
 * only when the session has a token. Each row gets its own click listener holding this activity.
 * The listeners read the icon fields directly, so the fields must be assigned before any click can
 * arrive. The cache size is worked out after onCreate by posting CacheSizeTask to the shared
 * handler.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.account.LogoutThread;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;

/** Settings: play and push switches, the cache size and its clearing, logout. */
public class SettingActivity extends Activity {
    /**
     * Both fields are static and are replaced by every new SettingActivity, so they refer to the
     * most recently created instance.
     */
    static Context sContext;
    static Handler handler;

    Runnable clearCacheRunnable;
    TextView cacheSizeText;
    ImageView wifiOnlyIcon;
    ImageView dataReminderIcon;
    ImageView pushIcon;
    View logoutView;
    LogoutThread logoutThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_setting);
        sContext = this;
        handler = new LogoutHandler();
        clearCacheRunnable = new ClearCacheTask(this);
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
        wifiOnlyIcon = (ImageView) findViewById(R.id.setting_toggle_icon);
        dataReminderIcon = (ImageView) findViewById(R.id.setting_toggle2_icon);
        pushIcon = (ImageView) findViewById(R.id.setting_push_icon);
        logoutView = findViewById(R.id.setting_logout);
        SharedData data = SharedData.getInstance();
        // Icons use set_icon_f for on and set_icon for off, the same mapping the toggle listeners
        // apply when clicked.
        wifiOnlyIcon.setImageResource(data.isWifiOnlyPlay() ? R.drawable.set_icon_f : R.drawable.set_icon);
        dataReminderIcon.setImageResource(data.isMobileDataReminder() ? R.drawable.set_icon_f : R.drawable.set_icon);
        pushIcon.setImageResource(data.isPushOn() ? R.drawable.set_icon_f : R.drawable.set_icon);
        // An empty or missing token means nobody is logged in, so the logout row is removed from
        // the layout rather than just hidden.
        logoutView.setVisibility(StringUtil.isEmpty(UserSession.getToken()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.setting_toggle_row).setOnClickListener(new SettingWifiOnlyListener(this));
        findViewById(R.id.setting_toggle2_row).setOnClickListener(new SettingDataReminderListener(this));
        findViewById(R.id.setting_push_row).setOnClickListener(new PushToggleListener(this));
        findViewById(R.id.setting_clear_row).setOnClickListener(new ClearCacheClickListener(this));
        logoutView.setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.setting_back).setOnClickListener(new SettingFinishListener(this));
        // Posting defers CacheSizeTask until onCreate has returned instead of running it while the
        // screen is still being built.
        handler.post(new CacheSizeTask(this));
    }
}
