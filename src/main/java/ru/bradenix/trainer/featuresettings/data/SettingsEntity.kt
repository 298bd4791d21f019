/*
 * One-row settings table: id defaults to 0, the row the DAO reads. Column defaults fill columns
 * added to existing rows by migration, and only showOprosTooltip is nullable.
 */
package ru.bradenix.trainer.featuresettings.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SettingsEntity(
    @PrimaryKey val id: Int = 0,
    val nightMode: Int,
    @ColumnInfo(defaultValue = "false") val isOnboardingCompleted: Boolean,
    @ColumnInfo(defaultValue = "false") val isRedirectedToTelegram: Boolean = false,
    val showOprosTooltip: Boolean?,
    @ColumnInfo(defaultValue = "false") val isRedirectsClicked: Boolean,
    @ColumnInfo(defaultValue = "false") val isFreeLessonSent: Boolean,
)
