/*
 * Resolves a device id once per load and caches it in a static field for getDeviceId. An id
 * already stored in SharedData wins. Otherwise the id is ANDROID_ID or a random UUID, which is
 * then saved so later launches return the same value.
 */
package com.lanvezo.app.info;

import android.content.Context;
import android.provider.Settings;

import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;

import java.util.UUID;

/** Makes the device id once (ANDROID_ID, else a random UUID) and keeps it in SharedData. */
public class DeviceIdLoader {
    private static final String KEY = "device_id";
    /**
     * Static and shared by all instances; it stays null until some instance's load has run.
     */
    private static String deviceId;
    private final Context context;

    public DeviceIdLoader(Context context) {
        this.context = context;
    }

    public void load() {
        String id = SharedData.getInstance().getString(KEY);
        // An empty stored value counts as absent, so a blank id is regenerated rather than kept.
        if (StringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtil.isEmpty(id)) {
                // Removing the dashes leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SharedData.getInstance().put(KEY, id);
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
