package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Live channels: the list, a channel's detail with three days of programmes (yesterday, today,
 * tomorrow; past ones can be played back), and the streams. A VIP channel is restricted for a
 * request without the token of a user whose VIP runs: its detail then carries no stream URLs.
 */
final class LiveRoutes {
    /** A programme lasts four hours; six a day. */
    static final long SLOT = 4 * 3600_000L;

    private LiveRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/live/list", request -> server.data.path("live_groups"));
        server.route("/live/detail", request -> {
            JsonNode channel = channel(server, request.param("id"));
            if (channel == null) {
                throw new ReplacementServer.Refused(404, "频道不存在");
            }
            Accounts.User user = server.accounts.byToken(request.param("token"));
            long now = System.currentTimeMillis();
            boolean restricted = channel.path("vip").asBoolean() && (user == null || user.vipUntil < now);
            String base = "http://" + request.header("Host") + "/live/stream/" + channel.path("id").asText();
            ObjectNode reply = ReplacementServer.object();
            reply.put("id", channel.path("id").asText());
            reply.put("name", channel.path("name").asText());
            reply.put("restricted", restricted);
            reply.put("live_url", restricted ? null : base + ".m3u8");
            ArrayNode days = reply.putArray("days");
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonNode titles = channel.path("programmes");
            for (int d = -1; d <= 1; d++) {
                ArrayNode day = days.addArray();
                for (int i = 0; i < titles.size(); i++) {
                    long start = today + d * 24 * 3600_000L + i * SLOT;
                    int status = start + SLOT <= now ? 0 : start <= now ? 1 : 2;
                    ObjectNode p = day.addObject();
                    p.put("title", titles.get(i).asText());
                    p.put("start", String.format("%02d:00", i * 4));
                    p.put("status", status);
                    p.put("url", status == 0 && !restricted ? base + ".m3u8?start=" + start : null);
                }
            }
            return reply;
        });
        server.rawRoute("/live/stream/", request -> {
            String id = request.path.substring("/live/stream/".length()).replace(".m3u8", "");
            if (channel(server, id) == null) {
                ReplacementServer.send(request.exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + id + "-0.ts\n";
            ReplacementServer.send(request.exchange, 200, "application/vnd.apple.mpegurl",
                    playlist.getBytes(StandardCharsets.UTF_8));
        });
    }

    static JsonNode channel(ReplacementServer server, String id) {
        for (JsonNode group : server.data.path("live_groups")) {
            for (JsonNode c : group.path("channels")) {
                if (c.path("id").asText().equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }
}
