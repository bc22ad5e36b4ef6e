/*
 * OkHttp interceptor that replaces the User-Agent of each outgoing request with the value stored
 * under DEFAULT_USER_AGENT in SharedData. When no value is stored, the request passes through
 * unchanged.
 */
package com.lanvezo.app.http;

import com.lanvezo.app.util.SharedData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        String defaultUserAgent = SharedData.getInstance().getString("DEFAULT_USER_AGENT");

        if (defaultUserAgent != null) {
            // Removing before adding leaves exactly one User-Agent header instead of appending a
            // second one.
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent", defaultUserAgent);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
