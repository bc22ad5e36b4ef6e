/*
 * Uses an empty path and overrides getUrl, so the address comes only from setUrl, which must run
 * before send.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.ad.AdHelper;

/** An ad request: the ad address its caller gives, with the device parameters appended. */
public class AdRequestParams extends BaseRequest {
    private String url;

    public AdRequestParams(Context context) {
        super(context, "");
    }

    public void setUrl(String url) {
        // The joining character depends on whether a query exists: "a?x=1" gets "&", and "a" gets
        // "?".
        this.url = url + (url.contains("?") ? "&" : "?") + AdHelper.buildQueryString(context);
    }

    @Override
    public String getUrl() {
        return url;
    }
}
