package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The replacement server's requests of the settings/favourites/history/feedback/search area:
 * favourites and watch history per account, feedback, search with paging over the catalogue,
 * and the monitoring agent's upload address (it keeps what was uploaded).
 */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(ReplacementServer server) {
        Map<String, List<ObjectNode>> favs = new ConcurrentHashMap<>();
        Map<String, List<ObjectNode>> history = new ConcurrentHashMap<>();
        AtomicLong ids = new AtomicLong(1);
        ArrayNode feedback = server.data.putArray("misc_feedback");
        ArrayNode uploads = server.data.putArray("misc_monitor_uploads");

        server.route("/search/hot", request -> {
            ObjectNode data = ReplacementServer.object();
            data.set("hot", server.data.path("misc_hot_words"));
            ArrayNode films = data.putArray("films");
            for (JsonNode film : films(server, request)) {
                if (films.size() < 6) {
                    films.add(film);
                }
            }
            data.set("ad", server.data.path("misc_search_ad"));
            return data;
        });
        server.route("/search", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim().toLowerCase(Locale.ROOT);
            int size = server.data.path("misc_page_size").asInt(10);
            int page = Math.max(1, parseInt(request.param("page"), 1));
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode film : films(server, request)) {
                if (film.path("title").asText().toLowerCase(Locale.ROOT).contains(keyword)
                        || film.path("tag").asText().equals(keyword)) {
                    found.add(film);
                }
            }
            ObjectNode data = ReplacementServer.object();
            data.put("page", page);
            data.put("total", found.size());
            data.put("pageCount", (found.size() + size - 1) / size);
            ArrayNode list = data.putArray("list");
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                list.add(found.get(i));
            }
            return data;
        });

        registerList(server, favs, ids, "/fav/list", "/addfav.php", "/delfav.php", "/delallfav.php");
        registerList(server, history, ids, "/history/list", "/addhistory.php", "/delhistory.php", "/clearhistory.php");

        server.route("/feedback", request -> {
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ReplacementServer.Refused(400, "反馈内容不能为空");
            }
            ObjectNode item = feedback.addObject();
            item.put("id", feedback.size());
            item.put("content", content);
            Accounts.User user = server.accounts.byToken(request.param("token"));
            item.put("user", user == null ? "" : user.id);
            ObjectNode data = ReplacementServer.object();
            data.put("errorcode", 0);
            data.put("id", feedback.size());
            return data;
        });

        // The monitoring agent's upload address: keeps each upload with its headers.
        server.rawRoute("/monitor/", request -> {
            if (!"/monitor/upload".equals(request.path) || request.params.isEmpty()) {
                ReplacementServer.send(request.exchange, 404, "text/plain", new byte[0]);
                return;
            }
            ObjectNode upload = uploads.addObject();
            upload.put("SDKV", request.header("SDKV"));
            upload.put("Flag", request.header("Flag"));
            upload.put("AK", request.header("AK"));
            request.params.forEach(upload::put);
            ReplacementServer.send(request.exchange, 200, "text/plain",
                    ("received " + uploads.size()).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A user's list of films (favourites or watch history): list, add by vid, delete one, clear. */
    private static void registerList(ReplacementServer server, Map<String, List<ObjectNode>> lists, AtomicLong ids,
                                     String listPath, String addPath, String deletePath, String clearPath) {
        server.route(listPath, request -> reply(lists, server.accounts.require(request)));
        server.route(addPath, request -> {
            Accounts.User user = server.accounts.require(request);
            JsonNode film = null;
            for (JsonNode f : films(server, request)) {
                if (f.path("vid").asText().equals(request.param("vid"))) {
                    film = f;
                }
            }
            if (film == null) {
                throw new ReplacementServer.Refused(404, "影片不存在");
            }
            List<ObjectNode> list = lists.computeIfAbsent(user.id, k -> new ArrayList<>());
            synchronized (list) {
                list.removeIf(item -> item.path("vid").asText().equals(request.param("vid")));
                ObjectNode item = ((ObjectNode) film).deepCopy();
                item.put("id", ids.getAndIncrement());
                list.add(0, item);
            }
            return reply(lists, user);
        });
        server.route(deletePath, request -> {
            Accounts.User user = server.accounts.require(request);
            List<ObjectNode> list = lists.computeIfAbsent(user.id, k -> new ArrayList<>());
            synchronized (list) {
                if (!list.removeIf(item -> item.path("id").asText().equals(request.param("id")))) {
                    throw new ReplacementServer.Refused(404, "记录不存在");
                }
            }
            return reply(lists, user);
        });
        server.route(clearPath, request -> {
            Accounts.User user = server.accounts.require(request);
            lists.remove(user.id);
            return reply(lists, user);
        });
    }

    private static ObjectNode reply(Map<String, List<ObjectNode>> lists, Accounts.User user) {
        ObjectNode data = ReplacementServer.object();
        ArrayNode array = data.putArray("list");
        List<ObjectNode> list = lists.getOrDefault(user.id, new ArrayList<>());
        synchronized (list) {
            array.addAll(list);
        }
        return data;
    }

    /** The film catalogue ("film_films"), each film with vid, title, tag, epTotal and small_image1. */
    private static List<JsonNode> films(ReplacementServer server, ReplacementServer.Request request) {
        List<JsonNode> films = new ArrayList<>();
        server.data.path("film_films").fields().forEachRemaining(e -> {
            ObjectNode film = ReplacementServer.object();
            film.put("vid", e.getKey());
            film.put("title", e.getValue().path("title").asText());
            film.put("tag", server.data.path("misc_tags").path(e.getKey()).asText());
            film.put("epTotal", e.getValue().path("episodes").asInt());
            film.put("small_image1", "http://" + request.header("Host") + "/media/film/" + e.getKey() + ".png");
            films.add(film);
        });
        return films;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
