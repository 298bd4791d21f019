/*
 * Supplies the preferences DataStore to Dagger, backed by one named file in the app's storage;
 * singleton scope keeps one instance per component, as DataStore allows only one active instance
 * per file.
 */
package ru.jaltebex.trainer.feature_egetok.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object DataStoreModule {
    @Singleton
    @Provides
    fun dataStore(
        context: Context
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = {
            context.preferencesDataStoreFile("sample_app_ege_tok_subjects")
        }
    )
}
