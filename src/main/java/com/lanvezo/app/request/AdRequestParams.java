package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.bean.BestvHttpResponse;
import com.lanvezo.app.http.HttpUtils;

/** An ad request: the ad address its caller gives, with the device parameters appended. */
public class AdRequestParams extends BaseRequest {
    private final Context context;
    private String url;

    public AdRequestParams(Context context) {
        super(context, "");
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url + (url.contains("?") ? "&" : "?") + AdHelper.buildQueryString(context);
    }

    @Override
    public BestvHttpResponse send() {
        return HttpUtils.getRequest(context, url);
    }
}
