package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
