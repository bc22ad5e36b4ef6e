package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
