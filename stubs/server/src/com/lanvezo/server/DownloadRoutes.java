package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Download rates of an episode: data.download[] with name, bitrate, is_vip and url. The rates
 * come from the catalogue's "download_rates"; each "path" is a template ({vid}, {num},
 * {bitrate}) and a path starting with "/" is served by this server (MediaRoutes).
 */
final class DownloadRoutes {
    private DownloadRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("/download/rates", request -> {
            String base = "http://" + request.header("Host");
            ArrayNode download = ReplacementServer.JSON.createArrayNode();
            for (JsonNode rate : server.data.path("download_rates")) {
                String url = rate.path("path").asText()
                        .replace("{vid}", request.param("vid"))
                        .replace("{num}", request.param("num"))
                        .replace("{bitrate}", rate.path("bitrate").asText());
                ObjectNode item = download.addObject();
                item.put("name", rate.path("name").asText());
                item.put("bitrate", rate.path("bitrate").asInt());
                item.put("is_vip", rate.path("is_vip").asBoolean());
                item.put("url", url.startsWith("/") ? base + url : url);
            }
            ObjectNode data = ReplacementServer.object();
            data.set("download", download);
            return data;
        });
    }
}
