/*
 * Worker thread that sends a GET to each tracking URL in order, on its own thread, so the caller
 * never waits on the network.
 */
package com.lanvezo.app.ad;

import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.HttpGetUtil;

import java.util.List;

/** Calls each ad tracking URL once (GET). Callers pass a non-empty list and null beside it. */
public class AdReportThread extends Thread {
    private final List<String> urls;

    public AdReportThread(List<String> urls, Object unused) {
        this.urls = urls;
    }

    @Override
    public void run() {
        for (String url : urls) {
            try {
                HttpGetUtil.doGet(url, null);
            } catch (Exception e) {
                // A failed URL is logged with its message and the loop moves on, so one bad
                // address does not stop the rest; nothing is retried.
                LogUtil.log("AdReportThread", url + " failed: " + e.getMessage());
            }
        }
    }
}
