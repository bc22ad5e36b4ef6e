package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
