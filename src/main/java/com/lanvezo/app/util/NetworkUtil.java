/*
 * Network-state and device-identifier lookups that turn any failure into a neutral result. The
 * connectivity checks give false, the identifier getters give null, and encode falls back to the
 * raw value. Both connectivity checks read the active network through activeNetwork, which returns
 * null when the service is missing or throws.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;

public class NetworkUtil {
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network instead of throwing.
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        // Connected mobile data gives false here but true from isNetworkAvailable.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getMacAddress(Context context) {
        try {
            // The application context supplies the wifi service; any exception, including a
            // missing service or a denied permission, gives null.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** URL-encodes a value (UTF-8); null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become "+" and reserved characters are percent-escaped, e.g. "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // Reached only if UTF-8 were unsupported; the value is then returned unencoded.
            return value;
        }
    }
}
