package com.sysavia.cubewar;

import com.sun.net.httpserver.HttpServer;
import com.sysavia.sdk.ADManger;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.file.Path;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app as the game does: the config stand-in, the activity's launch, and the wait for the config. */
final class AppRun {
    /** Serves folder through the stand-in and points the JVM's HTTP proxy at it. */
    static HttpServer serveConfig(Path folder) throws IOException {
        HttpServer server = ConfigServer.start(folder);
        // Only the http.* properties are set, so only plain HTTP fetches reach the server,
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Launches the activity, whose onCreate sets ADManger.instance. */
    static MainActivity launch() {
        // setup runs onCreate through resume, so ADManger.instance is set on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits at most 5 s for the config thread to keep the JSON; returns it, or null. */
    static Object awaitConfig() throws InterruptedException {
        // 100 polls of 50 ms make the 5 s limit.
        for (int i = 0; i < 100; i++) {
            // Looked up by field name: renaming adData breaks this lookup.
            Object adData = ReflectionHelpers.getField(ADManger.instance, "adData");
            if (adData != null) return adData;
            Thread.sleep(50);
        }
        return null;
    }
}
