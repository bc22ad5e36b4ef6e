/*
 * Blocking HTTP GET helpers. Every URL is first rewritten by UrlUtil.toServer, so a stored server
 * address redirects these requests too. getBytes does the transfer, and doGet decodes its bytes as
 * UTF-8.
 */
package com.lanvezo.app.util;

import com.cloudwise.agent.app.mobile.g2.HttpInjector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Plain blocking GET over HttpURLConnection, for the callers that do not go through OkHttp. */
public class HttpGetUtil {
    /** Returns the body of a 2xx reply; throws on a failure, so the caller may retry. */
    public static String doGet(String url, Map<String, String> headers) throws IOException {
        return new String(getBytes(url, headers), "UTF-8");
    }

    /** The bytes of a 2xx reply; throws on a failure. */
    public static byte[] getBytes(String url, Map<String, String> headers) throws IOException {
        // The URL is rewritten before the connection opens, so the request goes to the configured
        // server when one is set.
        HttpURLConnection conn = (HttpURLConnection) HttpInjector.openConnection(new URL(UrlUtil.toServer(url)));
        try {
            // 20 s to connect and 20 s between reads; a timeout surfaces to the caller as an
            // IOException.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 200..299 throws, e.g. 404 gives IOException "HTTP 404", so
            // callers never receive an error body.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // disconnect runs both on success and when an exception is thrown.
            conn.disconnect();
        }
    }
}
