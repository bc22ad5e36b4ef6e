package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

/**
 * Start-up and home requests: the start-up data (splash ad, upgrade), the upgrade check, the home
 * blocks, the categories and their pages, the activity/partner pages. Images and the APK are
 * media files (MediaRoutes).
 */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ReplacementServer server) {
        JsonNode data = server.data;
        server.route("/start/init", request -> {
            ObjectNode init = ReplacementServer.object();
            init.set("splash", data.get("start_splash"));
            Object upgrade = upgrade(data, request.param("version"));
            ObjectNode wrapped = ReplacementServer.object();
            wrapped.put("error", "");
            wrapped.set("data", ReplacementServer.JSON.valueToTree(upgrade));
            init.set("upgrade", upgrade == null ? null : wrapped);
            return init;
        });
        server.route("/start/about", request -> upgrade(data, request.param("version")));
        server.route("/home/blocks", request -> {
            ObjectNode home = ReplacementServer.object();
            home.set("blocks", data.get("start_home_blocks"));
            home.set("ad", data.get("start_home_ad"));
            return home;
        });
        server.route("/video/categories", request -> data.get("start_categories"));
        server.rawRoute("/video/category_go", request -> {
            StringBuilder page = new StringBuilder();
            for (JsonNode vid : data.path("start_category_films").path(String.valueOf(request.param("cid")))) {
                String title = title(data, vid.asText());
                page.append("<p><a href=\"lanvezo://film/").append(vid.asText()).append('/')
                        .append(java.net.URLEncoder.encode(title, StandardCharsets.UTF_8).replace("+", "%20"))
                        .append("\">").append(title).append("</a></p>");
            }
            if (request.param("token") != null && server.accounts.byToken(request.param("token")) != null) {
                page.append("<p>logged in</p>");
            }
            html(request, "category " + request.param("cid"), page.toString());
        });
        server.rawRoute("/web/", request -> html(request, request.path.substring(5)
                + (request.param("title") == null ? "" : " " + request.param("title")), ""));
    }

    /** The newer version when the client's is older than the latest, else null. */
    static Object upgrade(JsonNode data, String version) {
        JsonNode latest = data.get("start_upgrade");
        return older(version, latest.path("lastestVersion").asText()) ? latest : null;
    }

    static boolean older(String version, String latest) {
        String[] a = String.valueOf(version).split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String title(JsonNode data, String vid) {
        return data.path("film_films").path(vid).path("title").asText(vid);
    }

    private static void html(ReplacementServer.Request request, String title, String body) throws java.io.IOException {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        ReplacementServer.send(request.exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
