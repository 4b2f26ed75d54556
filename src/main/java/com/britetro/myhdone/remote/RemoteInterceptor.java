/*
 * OkHttp interceptor that copies every outgoing request with a User-Agent header taken from
 * DataManager, then hands it down the chain.
 */
package com.britetro.myhdone.remote;

import com.britetro.myhdone.QuickPlayerApp;

import java.io.IOException;

import app.data.DataManager;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Puts the app's user agent on each request of the app's client.
 */
public class RemoteInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The agent is read on each request, so a changed value applies to the next call; header()
        // replaces any User-Agent already present.
        String userAgent = new DataManager(QuickPlayerApp.getInstance()).getUserAgent();
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
