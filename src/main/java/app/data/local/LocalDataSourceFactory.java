/*
 * Dagger factory that builds a new LocalDataSource on each get(), pulling the AppDatabase from its
 * Provider at that moment. create wraps a provider. The static provideLocalDataSource lets code
 * build one without a factory instance.
 */
package app.data.local;

import com.britetro.myhdone.data.local.db.AppDatabase;

import javax.inject.Provider;

public final class LocalDataSourceFactory implements dagger.internal.Factory<LocalDataSource> {

    private final Provider<AppDatabase> databaseProvider;

    public LocalDataSourceFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LocalDataSource get() {
        return provideLocalDataSource(this.databaseProvider);
    }

    public static LocalDataSourceFactory create(Provider<AppDatabase> databaseProvider) {
        return new LocalDataSourceFactory(databaseProvider);
    }

    public static LocalDataSource provideLocalDataSource(Provider<AppDatabase> databaseProvider) {
        // No caching here, so whether instances share one database depends on what the provider
        // returns.
        return new LocalDataSource(databaseProvider.get());
    }

}
