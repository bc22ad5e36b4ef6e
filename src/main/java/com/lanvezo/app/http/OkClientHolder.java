package com.lanvezo.app.http;

import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's one OkHttp client: User-Agent setting, and every request sent to the server setting. */
final class OkClientHolder {
    private OkHttpClient client;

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

    /** Replaces scheme, host and port with SharedData's server_address when it is set. */
    static final class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String address = SharedData.getInstance().getString(SharedData.SERVER_ADDRESS);
            HttpUrl server = StringUtil.isEmpty(address) ? null : HttpUrl.parse(address);
            if (server != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
