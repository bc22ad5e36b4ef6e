package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class VipRoutes {
    private VipRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
