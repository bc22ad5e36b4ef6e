/*
 * Exercises RequestHelper's error handling against routes added to the replacement server for one
 * test. send builds a BaseRequest with one parameter and runs it through RequestHelper.execute on
 * the test thread. It then passes the outcome to handleResult with a Reply that records what the
 * callback receives. One test has the route refuse with a code and message. The other answers 404
 * and counts client ports to check that each connection is used again.
 */
package com.lanvezo.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.server.ReplacementServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The error paths of every request: a refusal by the server and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Records whether the callback ran and the root and data it received, so tests can check each
     * separately.
     */
    static class Reply implements RequestHelper.DataTaskCallback {
        boolean called;
        JsonNode root;
        JsonNode data;

        @Override
        public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
            called = true;
            this.root = root;
            this.data = data;
        }
    }

    private Reply send(String path) {
        BaseRequest request = new BaseRequest(RuntimeEnvironment.getApplication(), path);
        request.put("v", "7");
        TaskResult result = new TaskResult();
        // Called directly instead of through a background task, so the reply is ready without
        // waiting on the looper.
        String outcome = RequestHelper.execute(RuntimeEnvironment.getApplication(), request, result);
        Reply reply = new Reply();
        RequestHelper.handleResult(RuntimeEnvironment.getApplication(), outcome, result, reply);
        return reply;
    }

    @Test
    public void refusedRequestToastsItsMessageAndHandsOnNoData() {
        server.server.route("/core/refuse", r -> {
            // A refusal with code 5 gives the callback a root but no data, and its message becomes
            // the toast.
            throw new ReplacementServer.Refused(5, "请先登录");
        });
        Reply reply = send("/core/refuse");
        assertTrue(reply.called);
        assertNotNull(reply.root);
        assertNull(reply.data);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestToastsTheHttpErrorAndFreesItsConnection() {
        List<Integer> clientPorts = new ArrayList<>();
        server.server.rawRoute("/core/absent", r -> {
            // Records the client's port for each request that reaches the route.
            clientPorts.add(r.exchange.getRemoteAddress().getPort());
            ReplacementServer.send(r.exchange, 404, "text/plain", "no such request".getBytes(StandardCharsets.UTF_8));
        });
        Reply reply = send("/core/absent");
        assertTrue(reply.called);
        // An HTTP error gives no root at all, and a fixed message is shown in its place.
        assertNull(reply.root);
        assertEquals("服务器开了点小差~", ShadowToast.getTextOfLatestToast());

        // a refused form POST and GET each give their connection back: the next request reuses it
        RequestHelper.execute(RuntimeEnvironment.getApplication(),
                new BaseRequest(RuntimeEnvironment.getApplication(), "/core/absent"), new TaskResult());
        send("/core/absent");
        // Three requests reached the route; a single distinct port, for example [p, p, p], means
        // none of them opened a new connection.
        assertEquals(3, clientPorts.size());
        assertEquals(1, new HashSet<>(clientPorts).size());
    }
}
