package com.lanvezo.server;

/** The replacement server's requests of one area of the app. */
final class FilmRoutes {
    private FilmRoutes() {
    }

    static void register(ReplacementServer server) {
    }
}
