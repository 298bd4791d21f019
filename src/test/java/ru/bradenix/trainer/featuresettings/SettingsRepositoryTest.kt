/*
 * Builds the settings repository on the Robolectric app's database. It checks that a fresh install
 * reads the defaults, that an update is seen by both the synchronous and the flow reads, and that
 * updateSettings returns the merged state.
 */
package ru.bradenix.trainer.featuresettings

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featuresettings.domain.SettingsState

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @Test
    fun settingsWrittenOnAFreshInstallAreReadBack() = runBlocking {
        val db = SettingsModule.provideDatabase(ApplicationProvider.getApplicationContext())
        val repo = SettingsModule.provideSettingsRepository(SettingsModule.provideSettingsDao(db))
        // A fresh database yields exactly the default state.
        assertEquals(SettingsState.default, repo.getSettings().first())
        // The lambda gets the current state and returns the one to store.
        repo.updateSettings { it.copy(isOnboardingCompleted = true, showOprosTooltip = false) }
        val stored = SettingsState.default.copy(isOnboardingCompleted = true, showOprosTooltip = false)
        assertEquals(stored, repo.getSettingsSynchronized())
        assertEquals(stored, repo.getSettings().first())
        // The returned state still has the earlier flag, so each update builds on the stored state
        // and does not replace it with defaults.
        assertTrue(repo.updateSettings { it.copy(nightMode = 0) }.isOnboardingCompleted)
    }
}
