package ru.bradenix.trainer.featuresettings.data

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * The table holds at most one row, under id 0; null means none was written yet.
     */
    @Query("SELECT * FROM SettingsEntity WHERE id = 0")
    suspend fun getSettingsSynchronized(): SettingsEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSettings(settings: SettingsEntity)

    /**
     * Declared non-null, so an empty table is a case callers of this Flow must allow for.
     */
    @Query("SELECT * FROM SettingsEntity WHERE id = 0")
    fun getSettings(): Flow<SettingsEntity>

    @Query("DELETE FROM SettingsEntity")
    suspend fun clearSettings()
}
