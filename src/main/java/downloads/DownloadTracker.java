/*
 * Mirrors ExoPlayer's download manager in a map from request URI to Download. The constructor
 * registers a listener, then loads every download already in the manager's index. After that the
 * listener keeps the map current by storing changed downloads and dropping removed ones.
 */
package downloads;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps the download manager's downloads by URI: read from its index at start, then updated by its
 * listener.
 */
public class DownloadTracker {

    /**
     * One entry per URI: two downloads with the same request URI leave only the last one seen.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory,
                           DownloadManager downloadManager) {
        // The listener is registered before the index is read, so changes reported during the read
        // still reach the map.
        downloadManager.addListener(new DownloadManagerListener());
        // try-with-resources closes the cursor whether the loop finishes or the read throws.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            // An unreadable index leaves the list empty; the listener still fills it.
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download,
                                      Exception finalException) {
            // A put replaces the entry for the same URI, so each state change overwrites the
            // earlier one.
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloads.remove(download.request.uri);
        }
    }
}
