/*
 * Every created source comes from one DefaultHttpDataSource factory; the executor argument is
 * ignored.
 */
package streaming;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.concurrent.Executor;

import app.data.DataManager;

/**
 * Stand-in for the data source of a native HTTP engine that no registry serves: its factory hands
 * every request on to ExoPlayer's DefaultHttpDataSource, sent with the app's user agent.
 */
public final class StreamingDataSource {

    private StreamingDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private final DefaultHttpDataSource.Factory httpFactory;

        public Factory(StreamingEngine engine, Executor executor) {
            httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(new DataManager(engine.context).getUserAgent());
        }

        @Override
        public DataSource createDataSource() {
            return httpFactory.createDataSource();
        }
    }
}
