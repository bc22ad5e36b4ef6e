package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
