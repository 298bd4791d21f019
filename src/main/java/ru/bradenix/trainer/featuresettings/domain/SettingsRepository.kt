/*
 * Contract for settings: an observable stream, a blocking one-shot read and a suspending
 * transform-then-save update.
 */
package ru.bradenix.trainer.featuresettings.domain

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {

    fun getSettings(): Flow<SettingsState>

    fun getSettingsSynchronized(): SettingsState

    suspend fun updateSettings(transform: (SettingsState) -> SettingsState): SettingsState
}
