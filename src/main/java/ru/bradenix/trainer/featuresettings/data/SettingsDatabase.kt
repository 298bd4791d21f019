/*
 * Room database over the single settings table at schema version 4; chained auto-migrations move
 * older installs up one version per step.
 */
package ru.bradenix.trainer.featuresettings.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [SettingsEntity::class],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
    ],
    exportSchema = true,
)
abstract class SettingsDatabase : RoomDatabase() {
    abstract fun getSettingsDao(): SettingsDao
}
