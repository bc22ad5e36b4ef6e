package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
