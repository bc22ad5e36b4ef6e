/*
 * Collects form parameters and sends them to API plus the path, or to the path alone when it is
 * already a full http address. send picks GET or POST by whether any parameter was put.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.bean.BestvHttpResponse;
import com.lanvezo.app.http.HttpUtils;

import java.util.HashMap;

/** A request to the app's API: API + path, with form parameters; sent through HttpUtils. */
public class BaseRequest {
    public static final String API = "https://api.video.example";

    protected final Context context;
    private final String path;
    private final HashMap<String, String> params = new HashMap<String, String>();

    public BaseRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void put(String key, String value) {
        // Null keys or values are dropped, so an unset field is left out of the form rather than
        // sent as text.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public String getUrl() {
        return path != null && path.startsWith("http") ? path : API + path;
    }

    /** Blocking: POST form when there are parameters, else GET. */
    public BestvHttpResponse send() {
        if (params.isEmpty()) {
            return HttpUtils.getRequest(context, getUrl());
        }
        return HttpUtils.postForm(context, getUrl(), params);
    }
}
