package app.data.local;

import com.britetro.myhdone.data.local.db.AppDatabase;

import j9.a_2;

public final class LocalDataSourceFactory implements q8.b_2<LocalDataSource> {

    private final a_2<AppDatabase> databaseProvider;

    public LocalDataSourceFactory(a_2<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Each call builds a new LocalDataSource around the provider's database; this factory keeps no
     * instance.
     */
    @Override
    public LocalDataSource get() {
        return provideLocalDataSource(this.databaseProvider);
    }

    public static LocalDataSourceFactory create(a_2<AppDatabase> databaseProvider) {
        return new LocalDataSourceFactory(databaseProvider);
    }

    public static LocalDataSource provideLocalDataSource(a_2<AppDatabase> databaseProvider) {
        return new LocalDataSource(databaseProvider.get());
    }

}
