package ru.bradenix.trainer.featuresettings.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * The table holds at most one row, under id 0; null means none was written yet.
     */
    @Query("SELECT * FROM SettingsEntity WHERE id = 0")
    suspend fun getSettingsSynchronized(): SettingsEntity?

    /**
     * Inserts or replaces the row, so the first write of a fresh install is stored too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSettings(settingsEntity: SettingsEntity)

    /**
     * Emits null while the table is empty (fresh install).
     */
    @Query("SELECT * FROM SettingsEntity WHERE id = 0")
    fun getSettings(): Flow<SettingsEntity?>

    @Query("DELETE FROM SettingsEntity")
    suspend fun clearSettings()
}
