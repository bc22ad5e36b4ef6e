package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class DownloadRoutes {
    private DownloadRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
