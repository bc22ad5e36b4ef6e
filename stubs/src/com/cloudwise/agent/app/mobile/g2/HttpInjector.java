// Stand-in for the monitoring agent's HTTP hooks (com.cloudwise.agent, not served by any
// registry): each call is the plain call it wraps.
package com.cloudwise.agent.app.mobile.g2;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class HttpInjector {

    private HttpInjector() {
    }

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
