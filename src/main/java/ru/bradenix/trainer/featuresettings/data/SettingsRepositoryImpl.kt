/*
 * Adapts the settings DAO to the domain repository, mapping stored entities to SettingsState and
 * falling back to SettingsState.default whenever no row is stored.
 */
package ru.bradenix.trainer.featuresettings.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsState

class SettingsRepositoryImpl(
    private val settingsDao: SettingsDao,
) : SettingsRepository {

    override fun getSettings(): Flow<SettingsState> = settingsDao.getSettings().map {
        it?.asDomain() ?: SettingsState.default
    }

    /**
     * Blocks the calling thread until the DAO read finishes, for callers that are not in a
     * coroutine.
     */
    override fun getSettingsSynchronized(): SettingsState = runBlocking {
        settingsDao.getSettingsSynchronized()?.asDomain() ?: SettingsState.default
    }

    override suspend fun updateSettings(
        transform: (SettingsState) -> SettingsState
    ): SettingsState {
        // The transform sees the stored state, or the default when none exists; its result is
        // saved and then returned.
        val state = transform(
            settingsDao.getSettingsSynchronized()?.asDomain() ?: SettingsState.default
        )
        settingsDao.updateSettings(settingsEntity = state.asDatabaseEntity())
        return state
    }
}
