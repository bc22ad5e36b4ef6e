/*
 * Holds one lazily built OkHttpClient with 20-second connect and read timeouts and two application
 * interceptors. Interceptors run in the order added: the User-Agent one runs first, then
 * ServerInterceptor rewrites the URL just before the call leaves. Other classes reach the client
 * through getClient.
 */
package com.lanvezo.app.http;

import com.lanvezo.app.util.UrlUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's one OkHttp client: User-Agent setting, and every request sent to the server setting. */
final class OkClientHolder {
    private OkHttpClient client;

    /**
     * Synchronized, so concurrent first calls still build one client; later calls return the same
     * instance and share its dispatcher and connection pool.
     */
    synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return client;
    }

    /** Sends every request to the server setting (UrlUtil.toServer), keeping path and query. */
    static final class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // newBuilder keeps the original method, headers and body, so only the URL is replaced.
            return chain.proceed(request.newBuilder().url(UrlUtil.toServer(request.url().toString())).build());
        }
    }
}
