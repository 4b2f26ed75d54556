/*
 * Only the context is kept; name and enabled are dropped.
 */
package streaming;

import android.content.Context;

/**
 * Stand-in for a native HTTP engine that no registry serves. The real engine runs the app's media
 * requests in native code; this one only keeps the context that StreamingDataSource.Factory needs.
 */
public class StreamingEngine {

    final Context context;

    public StreamingEngine(Context context, String name, boolean enabled) {
        this.context = context;
    }
}
