/*
 * Dagger module that binds SubjectsRepositoryImpl both to the feature's SubjectsRepository and to
 * the shared SubjectsProvider, and creates the subjects preferences DataStore under the
 * SubjectsDatastore qualifier.
 */
package ru.bradenix.trainer.featuresubjects.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import ru.bradenix.trainer.coredomain.SubjectsProvider
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository

@Module
interface SubjectsModule {

    @Binds
    @Singleton
    fun subjectsRepository(
        repo: SubjectsRepositoryImpl,
    ): SubjectsRepository

    @Binds
    @Singleton
    fun subjectsProvider(
        repo: SubjectsRepositoryImpl,
    ): SubjectsProvider

    companion object {
        @SubjectsDatastore
        @Provides
        @Singleton
        fun provideSubjectsDataStore(
            @ApplicationContext context: Context,
        ): DataStore<Preferences> {
            // DataStore fails when two active instances use the same file, so the @Singleton scope
            // keeps a single instance over the "subjects_store" preferences file.
            return PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("subjects_store") }
        }
    }
}
