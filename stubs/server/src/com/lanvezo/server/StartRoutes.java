package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Start-up and home requests: the start-up data (splash ad, upgrade), the upgrade check, the home
 * blocks, the categories and their pages, the activity/partner pages, images and the APK.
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
        server.rawRoute("/start/img/", request -> ReplacementServer.send(request.exchange, 200, "image/png",
                png(request.path.hashCode())));
        server.rawRoute("/start/app.apk", request -> ReplacementServer.send(request.exchange, 200,
                "application/vnd.android.package-archive", new byte[data.path("start_apk_bytes").asInt(1024)]));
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
        for (JsonNode film : data.path("misc_films")) {
            if (vid.equals(film.path("vid").asText())) {
                return film.path("title").asText();
            }
        }
        return vid;
    }

    private static void html(ReplacementServer.Request request, String title, String body) throws java.io.IOException {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        ReplacementServer.send(request.exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid PNG whose colour follows the seed. */
    static byte[] png(int seed) throws java.io.IOException {
        int w = 32;
        int h = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(seed >> 16);
                raw.write(seed >> 8);
                raw.write(seed);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[8192];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws java.io.IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
