/*
 * Builds the settings Room database, takes its DAO and wraps that DAO in the repository, so each
 * provider's output feeds the next.
 */
package ru.bradenix.trainer.featuresettings.di

import android.content.Context
import androidx.room.Room
import ru.bradenix.trainer.featuresettings.data.SettingsDao
import ru.bradenix.trainer.featuresettings.data.SettingsDatabase
import ru.bradenix.trainer.featuresettings.data.SettingsRepositoryImpl
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository

object SettingsModule {

    /**
     * Main-thread queries are allowed so blocking reads do not throw. A schema change without a
     * migration makes Room drop and recreate the tables, which loses the stored settings.
     */
    fun provideDatabase(
        applicationContext: Context
    ): SettingsDatabase = Room.databaseBuilder(
        applicationContext,
        SettingsDatabase::class.java,
        "BradeNixSettingsDatabase",
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()

    fun provideSettingsDao(
        roomSettingsDatabase: SettingsDatabase
    ): SettingsDao =
        roomSettingsDatabase.getSettingsDao()

    fun provideSettingsRepository(
        settingsDao: SettingsDao
    ): SettingsRepository = SettingsRepositoryImpl(settingsDao = settingsDao)
}
