package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The film detail page and players: a film's details (with its ad config), episodes,
 * recommendations, play permission, play info (bitrates with URLs, the saved position), the
 * saved position, the pause ad and the fault report options. The catalogue is "film_films";
 * a VIP film plays only for a user whose VIP has not expired, and VIP bitrates only for such
 * users. Media URLs point at /media/film/... (MediaRoutes).
 */
final class FilmRoutes {
    private FilmRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, Long> records = new ConcurrentHashMap<>();

        server.route("/film/detail", request -> {
            JsonNode film = film(server, request);
            ObjectNode data = ((ObjectNode) film).deepCopy();
            data.remove("recommend");
            data.put("vid", request.param("vid"));
            data.put("image", base(request) + "/media/film/" + request.param("vid") + ".png");
            data.set("ad", media(request, server.data.path("film_ad")));
            data.put("pause_ad_url", base(request) + "/film/ad/pause");
            return data;
        });
        server.route("/film/episodes", request -> {
            JsonNode film = film(server, request);
            ArrayNode list = ReplacementServer.JSON.createArrayNode();
            for (int i = 1; i <= film.path("episodes").asInt(1); i++) {
                list.addObject().put("num", String.valueOf(i)).put("name", film.path("title").asText() + " " + i);
            }
            return list;
        });
        server.route("/film/recommend", request -> {
            ArrayNode list = ReplacementServer.JSON.createArrayNode();
            for (JsonNode vid : film(server, request).path("recommend")) {
                list.addObject().put("vid", vid.asText())
                        .put("title", server.data.path("film_films").path(vid.asText()).path("title").asText())
                        .put("image", base(request) + "/media/film/" + vid.asText() + ".png");
            }
            return list;
        });
        server.route("/film/auth", request -> {
            ObjectNode data = ReplacementServer.object();
            data.put("limited", film(server, request).path("vip").asBoolean() && !vip(server, request));
            return data;
        });
        server.route("/film/playinfo", request -> {
            JsonNode film = film(server, request);
            boolean vip = vip(server, request);
            boolean limited = film.path("vip").asBoolean() && !vip;
            String num = request.param("num") == null ? "1" : request.param("num");
            ObjectNode data = ReplacementServer.object();
            data.put("limited", limited);
            ArrayNode rates = data.putArray("rates");
            for (JsonNode rate : server.data.path("film_rates")) {
                ObjectNode item = ((ObjectNode) rate).deepCopy();
                boolean allowed = !limited && (vip || !rate.path("is_vip").asBoolean());
                item.put("url", allowed ? base(request) + "/media/film/" + request.param("vid") + "/" + num + "_"
                        + rate.path("bitrate").asInt() + ".mp4" : "");
                rates.add(item);
            }
            if (!limited && server.accounts.byToken(request.param("token")) != null) {
                server.call("/addhistory.php", request);
            }
            Long record = records.get(key(server, request) + "/" + num);
            data.put("record", record == null ? 0 : record);
            return data;
        });
        server.route("/film/record", request -> {
            film(server, request);
            long position = Long.parseLong(request.param("position"));
            records.put(key(server, request) + "/" + request.param("num"), position);
            return ReplacementServer.object().put("position", position);
        });
        server.route("/film/ad/pause", request -> media(request, server.data.path("film_pause_ad")));
        server.route("/feedback/options", request -> server.data.path("film_feedback_options"));
    }

    private static JsonNode film(ReplacementServer server, ReplacementServer.Request request) {
        JsonNode film = server.data.path("film_films").path(String.valueOf(request.param("vid")));
        if (film.isMissingNode()) {
            throw new ReplacementServer.Refused(404, "影片不存在");
        }
        return film;
    }

    private static boolean vip(ReplacementServer server, ReplacementServer.Request request) {
        Accounts.User user = server.accounts.byToken(request.param("token"));
        return user != null && user.vipUntil > System.currentTimeMillis();
    }

    /** The saved positions are kept per user (or per device without a login) and film. */
    private static String key(ReplacementServer server, ReplacementServer.Request request) {
        Accounts.User user = server.accounts.byToken(request.param("token"));
        return (user == null ? "guest" : user.id) + "/" + request.param("vid");
    }

    private static String base(ReplacementServer.Request request) {
        return "http://" + request.header("Host");
    }

    /** A copy of an ad node whose "/media/..." URLs point at this server. */
    private static JsonNode media(ReplacementServer.Request request, JsonNode node) {
        JsonNode copy = node.deepCopy();
        copy.findParents("url").forEach(parent -> {
            String url = parent.path("url").asText();
            if (url.startsWith("/")) {
                ((ObjectNode) parent).put("url", base(request) + url);
            }
        });
        return copy;
    }
}
