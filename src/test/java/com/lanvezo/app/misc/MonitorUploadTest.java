/*
 * Checks two upload helpers against the test server's /monitor/upload endpoint. Each posts one
 * named form field plus headers and returns the response body. The server records every upload
 * under misc_monitor_uploads, so the sent field and headers can be read back in order. A refused
 * path, a closed port and a socket that accepts but never answers must all yield an empty string.
 */
package com.lanvezo.app.misc;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.TestServer;
import com.lorvatec.http.HttpUtil;
import com.lorvatec.http.UploadClient;
import com.lorvatec.monitor.MonitorConfig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonitorUploadTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void postsTheFieldWithItsHeadersAndReturnsTheBody() {
        String upload = server.server.url() + "/monitor/upload";
        // HttpUtil.post takes the key as an argument. UploadClient.upload instead reads the key
        // and flag from the static MonitorConfig fields, which is why they are set before the
        // second call.
        assertEquals("received 1", HttpUtil.post(upload, "data", "{\"crash\":1}", "key-1"));
        MonitorConfig.flag = true;
        MonitorConfig.appKey = "app-key";
        assertEquals("received 2", UploadClient.upload(upload, "events", "[\"启动\"]"));
        JsonNode first = server.server.data.path("misc_monitor_uploads").get(0);
        assertEquals("{\"crash\":1}", first.path("data").asText());
        // Each helper sends its own SDKV header, so the two records are compared against different
        // fixed strings.
        assertEquals("2.0.8.1|160426", first.path("SDKV").asText());
        assertEquals("key-1", first.path("AK").asText());
        JsonNode second = server.server.data.path("misc_monitor_uploads").get(1);
        assertEquals("[\"启动\"]", second.path("events").asText());
        assertEquals("3.0.3.1", second.path("SDKV").asText());
        // MonitorConfig.flag set to true arrives as the header value "1".
        assertEquals("1", second.path("Flag").asText());
        assertEquals("app-key", second.path("AK").asText());

        // a refused upload (not 200) and an unreachable server give ""
        assertEquals("", UploadClient.upload(server.server.url() + "/monitor/other", "events", "x"));
        assertEquals("", HttpUtil.post("http://127.0.0.1:1/monitor/upload", "data", "x", "key-1"));
    }

    @Test
    public void anUploadToAServerThatNeverAnswersEndsWithNothing() throws Exception {
        // With backlog 1 and accept never called, the connection is queued but gets no reply. Only
        // the client's own timeouts can end the upload, and the 40-second limit on the Future
        // fails the test instead of letting it hang.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<String> upload = Executors.newSingleThreadExecutor().submit(() ->
                    UploadClient.upload("http://127.0.0.1:" + silent.getLocalPort() + "/monitor/upload", "events", "x"));
            assertEquals("", upload.get(40, TimeUnit.SECONDS));
        }
    }
}
