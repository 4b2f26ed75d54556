/*
 * Checks that the application Robolectric created is the QuickPlayerApp singleton with an activity
 * injector, then sends one real trends request to a local HTTP server and compares the User-Agent
 * it received with the one the data manager reports.
 */
package com.britetro.myhdone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayerAppTest {

    @Test
    public void appStartsWithInjectorAndItsRequestsCarryTheUserAgent() throws Exception {
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        assertSame(app, QuickPlayerApp.getInstance());
        assertNotNull(app.activityInjector());

        AtomicReference<String> agent = new AtomicReference<>();
        // Port 0 on loopback picks a free port; the handler stores the header and answers with an
        // empty JSON array.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        DataManager dataManager = new DataManager(app);
        try {
            // getTrends takes the full URL here, and the empty array decodes to an empty list.
            assertTrue(dataManager.getTrends("http://127.0.0.1:" + server.getAddress().getPort() + "/").blockingGet().isEmpty());
        } finally {
            // Stopped in finally so a failed request does not leave the server running.
            server.stop(0);
        }
        // Compared after the blocking call, so the handler has already stored the header; null
        // would mean the request never reached the server.
        assertEquals(dataManager.getUserAgent(), agent.get());
    }
}
