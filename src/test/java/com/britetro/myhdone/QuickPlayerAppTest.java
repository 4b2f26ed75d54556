package com.britetro.myhdone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.britetro.myhdone.remote.RemoteInterceptor;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.data.DataManager;
import networking.Networking;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayerAppTest {

    @Test
    public void appStartsWithInjectorAndClientThatSetsUserAgent() throws Exception {
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        assertSame(app, QuickPlayerApp.getInstance());
        assertNotNull(app.activityInjector());
        assertTrue(Networking.getClient().interceptors().stream().anyMatch(i -> i instanceof RemoteInterceptor));

        AtomicReference<String> agent = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try (Response response = Networking.getClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()).execute()) {
            assertEquals(204, response.code());
        } finally {
            server.stop(0);
        }
        assertEquals(new DataManager(app).getUserAgent(), agent.get());
    }
}
