/*
 * Answers the app's API calls from a local JSON file on a local port, so what it returns shows
 * nothing about the real server's data or errors.
 */
package mediaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the media server the app talks to: an HTTP server on 127.0.0.1 answering
 * GET /api?username=..&password=..&action=..&id=.. from the data file (stubs/mediaserver/media.json,
 * read on each request). Actions: "series_info" gives the series with that id ({info, seasons});
 * "trends" gives [{id, type ("movie"/"series"), name, poster}] of the file's movies and series.
 * A wrong account answers 401, an unknown id 404, an unknown action 400.
 */
public final class MediaServer {

    public static final String DATA = "stubs/mediaserver/media.json";

    private MediaServer() {
    }

    /** Starts the server on the port (0 picks a free one) with the shipped data file. */
    public static HttpServer start(int port) throws IOException {
        File data = new File(DATA);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int separator = pair.indexOf('=');
            if (separator > 0) {
                query.put(URLDecoder.decode(pair.substring(0, separator), "UTF-8"),
                        URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
            }
        }
        JsonObject media;
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            media = JsonParser.parseReader(reader).getAsJsonObject();
        }
        boolean known = false;
        for (JsonElement account : media.getAsJsonArray("accounts")) {
            known |= account.getAsJsonObject().get("username").getAsString().equals(query.get("username"))
                    && account.getAsJsonObject().get("password").getAsString().equals(query.get("password"));
        }
        if (!known) {
            send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, "{\"error\":\"wrong account\"}");
        } else if ("series_info".equals(query.get("action"))) {
            for (JsonElement series : media.getAsJsonArray("series")) {
                if (series.getAsJsonObject().get("id").getAsString().equals(query.get("id"))) {
                    send(exchange, HttpURLConnection.HTTP_OK, series.toString());
                    return;
                }
            }
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "{\"error\":\"unknown id\"}");
        } else if ("trends".equals(query.get("action"))) {
            JsonArray trends = new JsonArray();
            for (JsonElement movie : media.getAsJsonArray("movies")) {
                trends.add(poster(movie.getAsJsonObject(), "movie", movie.getAsJsonObject().get("name")));
            }
            for (JsonElement series : media.getAsJsonArray("series")) {
                JsonObject item = series.getAsJsonObject();
                trends.add(poster(item, "series", item.getAsJsonObject("info").get("name")));
            }
            send(exchange, HttpURLConnection.HTTP_OK, trends.toString());
        } else {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "{\"error\":\"unknown action\"}");
        }
    }

    private static JsonObject poster(JsonObject item, String type, JsonElement name) {
        JsonObject poster = new JsonObject();
        poster.add("id", item.get("id"));
        poster.addProperty("type", type);
        poster.add("name", name);
        poster.add("poster", item.get("poster"));
        return poster;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
