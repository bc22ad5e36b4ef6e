/*
 * Wraps one private SharedPreferences file, named lanvezo, as a per-application singleton. It
 * offers typed put, get and remove calls plus named accessors for the player and push flags. Every
 * put commits synchronously before returning, so a read right after sees the new value. UrlUtil
 * reads SERVER_ADDRESS through getString.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvezo.app.MainApplication;

/**
 * The app's stored settings (one SharedPreferences file). The first setting toggle is the
 * wifi-only play flag and the second the mobile-data reminder: each toggle and the prompt that
 * reads it share one stored flag.
 */
public class SharedData {
    /** Base address (scheme://host:port) that every request of the app is sent to when set. */
    public static final String SERVER_ADDRESS = "server_address";
    /**
     * Keys of the named flags. Wifi-only play defaults to off; the reminder and push default to
     * on.
     */
    private static final String WIFI_ONLY_PLAY = "wifi_only_play";
    private static final String MOBILE_DATA_REMINDER = "mobile_data_reminder";
    private static final String PUSH_ON = "push_on";

    private static SharedData instance;
    private final Context app;
    private final SharedPreferences prefs;

    private SharedData(Context context) {
        app = context;
        prefs = context.getSharedPreferences("lanvezo", Context.MODE_PRIVATE);
    }

    /** The store of the running application (a new application gets its own). */
    public static synchronized SharedData getInstance() {
        // The store is rebuilt whenever MainApplication.getInstance() returns a different object
        // than the one it was made with, so it always belongs to the current application object.
        if (instance == null || instance.app != MainApplication.getInstance()) {
            instance = new SharedData(MainApplication.getInstance());
        }
        return instance;
    }

    public void put(String key, String value) {
        // commit writes before returning and blocks the caller; its success result is ignored.
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public String getString(String key) {
        // Reads through getAll, so a value stored as any type comes back as text: an int 8080
        // gives "8080", where SharedPreferences.getString would throw ClassCastException.
        Object value = prefs.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key) {
        // A missing key and a stored 0 both give 0.
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean isWifiOnlyPlay() {
        return getBoolean(WIFI_ONLY_PLAY, false);
    }

    public boolean isMobileDataReminder() {
        // On a fresh install, with no stored value, the reminder is on.
        return getBoolean(MOBILE_DATA_REMINDER, true);
    }

    public void setWifiOnlyPlay(boolean on) {
        put(WIFI_ONLY_PLAY, on);
    }

    public void setMobileDataReminder(boolean on) {
        put(MOBILE_DATA_REMINDER, on);
    }

    public boolean isPushOn() {
        return getBoolean(PUSH_ON, true);
    }

    public void setPushOn(boolean on) {
        put(PUSH_ON, on);
    }
}
