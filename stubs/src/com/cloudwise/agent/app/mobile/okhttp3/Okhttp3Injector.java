// Stand-in for the monitoring agent's OkHttp hook (com.cloudwise.agent, not served by any
// registry): newCall is the plain client.newCall(request).
package com.cloudwise.agent.app.mobile.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class Okhttp3Injector {

    private Okhttp3Injector() {
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
