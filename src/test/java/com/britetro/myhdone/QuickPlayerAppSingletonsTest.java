/*
 * Checks that QuickPlayerApp's static getters for the download manager, data source factory and
 * notification helper each return one shared instance, and that building them locks an ExoPlayer
 * cache folder named downloads under the app's external files directory. The second test reads
 * DefaultRenderersFactory's private extension mode by reflection to see what buildRenderersFactory
 * chose for each flag.
 */
package com.britetro.myhdone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayerAppSingletonsTest {

    @Test
    public void singletonsAreBuiltOnceWithTheCacheUnderDownloads() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(QuickPlayerApp.getDownloadManager(app), QuickPlayerApp.getDownloadManager(app));
        assertSame(QuickPlayerApp.getDataSourceFactory(app), QuickPlayerApp.getDataSourceFactory(app));
        assertSame(QuickPlayerApp.getNotificationHelper(app), QuickPlayerApp.getNotificationHelper(app));
        // isCacheFolderLocked is true only while a SimpleCache instance holds that folder, so this
        // shows the cache was created there.
        assertTrue(SimpleCache.isCacheFolderLocked(new File(app.getExternalFilesDir(null), "downloads")));
    }

    @Test
    public void renderersFactoryPrefersExtensionsOnlyWhenAsked() throws Exception {
        // 2 is DefaultRenderersFactory's prefer-extensions mode and 1 its on mode, so true must
        // give preference and false must still leave extensions enabled.
        assertEquals(2, extensionRendererMode(QuickPlayerApp.buildRenderersFactory(RuntimeEnvironment.getApplication(), true)));
        assertEquals(1, extensionRendererMode(QuickPlayerApp.buildRenderersFactory(RuntimeEnvironment.getApplication(), false)));
    }

    private static int extensionRendererMode(RenderersFactory factory) throws Exception {
        // The field is private, so setAccessible is needed before reading it.
        Field mode = DefaultRenderersFactory.class.getDeclaredField("extensionRendererMode");
        mode.setAccessible(true);
        return mode.getInt(factory);
    }
}
