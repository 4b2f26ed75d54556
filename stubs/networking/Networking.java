/*
 * Runs GET requests through the client passed to initialize; the context is unused, and calling
 * get before initialize fails on the null client.
 */
package networking;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for a networking library that no registry serves: keeps the OkHttp client the app hands
 * it and runs the app's requests through it, parsing the JSON answers with Gson.
 */
public final class Networking {

    private static OkHttpClient client;

    private Networking() {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Fetches the URL and parses its body as the type; a failing status throws. */
    public static <T> T get(String url, Class<T> type) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return new Gson().fromJson(response.body().charStream(), type);
        }
    }
}
