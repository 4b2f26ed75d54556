/*
 * Application class that loads the native library, holds the activity injector and sets up the
 * networking client at start-up. It also holds lazily built, process-wide media objects for
 * offline downloads. The download manager is assembled from a database provider, a cache under the
 * app's storage directory and a streaming data-source factory. Each is created on first request
 * inside static synchronized getters that share the class lock, so the first caller's context
 * builds them and later callers get the same instances. buildRenderersFactory picks the
 * decoder-extension mode for players.
 */
package com.britetro.myhdone;

import android.app.Activity;
import android.content.Context;

import android.app.Application;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import com.google.android.exoplayer2.upstream.DataSource;

import di.AppComponent;

import downloads.DownloadTracker;

import dagger.android.HasActivityInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.io.File;
import java.util.concurrent.Executors;

import networking.Networking;

import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;

import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import streaming.StreamingDataSource;
import streaming.StreamingEngine;

import com.britetro.myhdone.remote.RemoteInterceptor;

/**
 * Implements HasActivityInjector so dagger.android can ask the application for the injector used
 * on activities.
 */
public class QuickPlayerApp extends Application implements HasActivityInjector {

    static {
        // Runs when the class is initialized, before onCreate; if the library cannot be loaded,
        // class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * While useExtensionRenderers() returns true, the mode is PREFER when preferExtensionRenderer
     * is true and ON otherwise; OFF applies only if that method returns false.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        boolean useExtensions = useExtensionRenderers();
        // 0 = off, 1 = on, 2 = prefer extension renderers
        int extensionRendererMode =
                (useExtensions
                        ? (preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        String extensionRendererModeName =
                extensionRendererMode == 0 ? "EXTENSION_RENDERER_MODE_OFF" :
                        extensionRendererMode == 1 ? "EXTENSION_RENDERER_MODE_ON" :
                                extensionRendererMode == 2 ? "EXTENSION_RENDERER_MODE_PREFER" :
                                        "UNKNOWN";
        new StringBuilder().append("buildRenderersFactory: useExtensions=").append(useExtensions)
                .append(", preferExtensionRenderer=").append(preferExtensionRenderer)
                .append(", extensionRendererMode=").append(extensionRendererModeName);
        // The factory is built on the application context, so passing an activity here does not
        // tie the factory to it.
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Except for instance, these are filled lazily and only touched inside static synchronized
     * methods, so the class lock guards them.
     */
    private static DownloadManager downloadManager;
    private static DownloadTracker downloadTracker;
    private static DatabaseProvider databaseProvider;
    private static File storageDirectory;
    private static Cache downloadCache;
    private static DownloadNotificationHelper notificationHelper;
    private static DataSource.Factory dataSourceFactory;
    private static QuickPlayerApp instance;


    /**
     * Creates the manager and tracker together on the first call and does nothing on later calls.
     * The nested getters re-enter the same class lock, which Java monitors allow, and build the
     * database provider, cache and data-source factory if they do not exist yet.
     */
    private static synchronized void initDownloadManager(Context context) {
        if (downloadManager == null) {
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider(context));
            // Downloads run on a pool of six threads, and the manager and tracker share one
            // data-source factory instance.
            downloadManager = new DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    getDataSourceFactory(context),
                    Executors.newFixedThreadPool(6));
            downloadTracker = new DownloadTracker(context, getDataSourceFactory(context), downloadManager);
        }
    }

    /**
     * Null until onCreate has run.
     */
    public static QuickPlayerApp getInstance() {
        return instance;
    }


    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Content goes in a downloads subfolder of the storage directory, and NoOpCacheEvictor
            // never reclaims space. Keeping a single instance matters because SimpleCache locks
            // its folder and refuses a second instance on the same folder.
            File downloadContentDirectory = new File(getStorageDirectory(context), "downloads");
            downloadCache =
                    new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    private static synchronized File getStorageDirectory(Context context) {
        if (storageDirectory == null) {
            // getExternalFilesDir returns null when external app storage is unavailable, in which
            // case internal storage is used.
            storageDirectory = context.getExternalFilesDir(null);
            if (storageDirectory == null) {
                storageDirectory = context.getFilesDir();
            }
        }
        return storageDirectory;
    }

    /**
     * Callers need only this getter, because it triggers the whole lazy build on first use.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        initDownloadManager(context);
        return downloadManager;
    }


    public static synchronized DownloadNotificationHelper getNotificationHelper(Context context) {
        if (notificationHelper == null) {
            notificationHelper = new DownloadNotificationHelper(context, "download_channel");
        }
        return notificationHelper;
    }

    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            // Uses the application context so the cached factory does not keep the caller's
            // context alive.
            Context ctx = context.getApplicationContext();
            StreamingEngine engine = new StreamingEngine(ctx, "myhdone", false);
            dataSourceFactory =
                    new StreamingDataSource.Factory(
                            engine,
                            Executors.newSingleThreadExecutor());
        }
        return dataSourceFactory;
    }

    // Decoder extensions are always enabled.
    public static boolean useExtensionRenderers() {
        new StringBuilder().append("useExtensionRenderers: ").append(true)
                .append(", BuildConfig.USE_DECODER_EXTENSIONS: ").append(true)
                .append(", BuildConfig.FLAVOR: ").append("withDecoderExtensions");
        return true;
    }

    /**
     * Package-private so ActivityInjectorHelper can assign it; activityInjector() returns it as
     * is, including null before it is set.
     */
    DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Builds the Dagger component around this application and injects into it after instance
        // is set and before the networking client is created.
        AppComponent.builder().application(this).build().inject(this);
        // Every request sent through this client passes RemoteInterceptor, and Networking receives
        // this client rather than a default one.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new RemoteInterceptor());
        OkHttpClient customOkHttpClient = builder.build();
        Networking.initialize(getApplicationContext(), customOkHttpClient);
    }

}
