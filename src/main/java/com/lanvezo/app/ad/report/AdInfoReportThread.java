/*
 * Background thread that logs the device's brand, model and OS version, plus the package name when
 * a context was given, while counted as an active request in AdHelper.
 */
package com.lanvezo.app.ad.report;

import android.content.Context;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.util.LogUtil;

/**
 * Stand-in for the ad service's device-information report (the ad network is not rebuilt): it
 * counts as an active ad request while it logs the device's brand, model and OS version.
 */
public class AdInfoReportThread extends Thread {
    private final Context context;

    public AdInfoReportThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdHelper.incrementRequestCount();
        try {
            LogUtil.log("AdInfoReportThread", AdHelper.getDeviceBrand() + " " + AdHelper.getDeviceModel()
                    + " " + AdHelper.getOsVersion() + (context == null ? "" : " " + context.getPackageName()));
        } finally {
            // In finally so the count drops even if a device getter or the log call throws,
            // keeping increments and decrements paired.
            AdHelper.decrementRequestCount();
        }
    }
}
