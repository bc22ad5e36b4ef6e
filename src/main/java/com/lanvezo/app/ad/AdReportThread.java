package com.lanvezo.app.ad;

import android.os.Handler;

import com.cloudwise.agent.app.mobile.g2.HttpInjector;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Calls each ad tracking URL once (GET); the handler, when given, gets message 0 at the end. */
public class AdReportThread extends Thread {
    private final List<String> urls;
    private final Handler handler;

    public AdReportThread(List<String> urls, Handler handler) {
        this.urls = urls;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (urls != null) {
            for (String url : urls) {
                if (StringUtil.isEmpty(url)) {
                    continue;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) HttpInjector.openConnection(new URL(UrlUtil.toServer(url)));
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    LogUtil.log("AdReportThread", url + " -> " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    LogUtil.log("AdReportThread", url + " failed: " + e.getMessage());
                }
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
