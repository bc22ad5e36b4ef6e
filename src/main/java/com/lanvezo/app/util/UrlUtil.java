/*
 * URL helpers: toServer moves http and https URLs onto the stored server address, and getFileName
 * extracts the last path segment.
 */
package com.lanvezo.app.util;

import java.net.URI;

/** URL helpers. toServer sends a URL to the configured server, as the app's OkHttp client does. */
public class UrlUtil {
    /**
     * With SharedData's server_address set (scheme://host[:port]), the URL's scheme, host and
     * port are replaced by it, keeping path and query; unset, or for a non-http URL, it stays.
     */
    public static String toServer(String url) {
        if (StringUtil.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String server;
        try {
            // Any RuntimeException while reading the store leaves the URL unchanged.
            server = SharedData.getInstance().getString(SharedData.SERVER_ADDRESS);
        } catch (RuntimeException e) {
            return url;
        }
        if (StringUtil.isEmpty(server)) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        String rest = slash < 0 ? "" : url.substring(slash);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + rest;
    }

    /** The last path segment of a URL, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        try {
            // URI gives the decoded path without query or fragment; a URL that URI rejects falls
            // back to cutting at the first "?".
            String p = new URI(url).getPath();
            if (p != null) {
                path = p;
            }
        } catch (Exception e) {
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
        }
        // Everything after the last slash, e.g. "/v/a.mp4" gives "a.mp4"; a path ending in "/"
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
