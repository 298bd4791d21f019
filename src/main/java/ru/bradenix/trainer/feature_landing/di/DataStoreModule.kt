/*
 * Supplies Dagger with a preferences DataStore under the LandingDataStore qualifier, so injection
 * points asking for that qualifier receive this store.
 */
package ru.bradenix.trainer.feature_landing.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides

@Module
object DataStoreModule {
    @Provides
    @LandingDataStore
    fun dataStore(context: Context): DataStore<Preferences> {
        // The factory calls produceFile lazily, so the file is resolved on first access.
        return PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("new_school_landing") }
        )
    }
}
