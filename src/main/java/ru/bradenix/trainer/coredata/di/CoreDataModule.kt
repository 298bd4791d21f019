/*
 * Binds cache cleaning to the cache provider and creates the single preferences DataStore for
 * metrics, kept in the "metrics_store" file.
 */
package ru.bradenix.trainer.coredata.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.bradenix.trainer.coredomain.cache.CacheCleaner
import ru.bradenix.trainer.coredomain.cache.CacheProvider

@Module
interface CoreDataModule {
    companion object {
        /**
         * The same object serves as both, so clearing through CacheCleaner clears the provider's
         * own entries.
         */
        @Provides
        fun cacheCleaner(cacheProvider: CacheProvider): CacheCleaner = cacheProvider

        /**
         * Singleton because DataStore refuses two active instances on one file.
         */
        @Provides
        @Singleton
        @MetricsDataStore
        fun metricsDataStore(context: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                produceFile = { context.preferencesDataStoreFile("metrics_store") }
            )
    }
}
