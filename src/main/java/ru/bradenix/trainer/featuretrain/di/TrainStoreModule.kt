/*
 * Supplies the training preferences DataStore under the TrainDataStore qualifier. It is backed by
 * a file named newschool_train_store, which preferencesDataStoreFile places under the app's files
 * directory.
 */
package ru.bradenix.trainer.featuretrain.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.Module
import dagger.Provides

@Module
object TrainStoreModule {

    @TrainDataStore
    @Provides
    fun store(
        context: Context
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("newschool_train_store") }
    )
}
