package com.lanvezo.app;

import com.lanvezo.app.util.SharedData;
import com.lanvezo.server.ReplacementServer;

import org.junit.rules.ExternalResource;

/** Starts the replacement server for one test and points the app's server setting at it. */
public class TestServer extends ExternalResource {
    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        server = ReplacementServer.start(0);
        SharedData.getInstance().put(SharedData.SERVER_ADDRESS, server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
