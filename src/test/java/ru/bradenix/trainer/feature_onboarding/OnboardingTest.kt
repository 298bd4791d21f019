/*
 * Drives the onboarding screen through its Compose content under Robolectric. It checks that
 * finishing onboarding sets the completion flag in a real settings store. The database, DAO and
 * repository come from SettingsModule with the application context. The component's finish
 * callback is the only thing that writes the flag, so the flag must read false after the first
 * button and true after the second.
 */
package ru.bradenix.trainer.feature_onboarding

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.feature_onboarding.presentation.DefaultOnboardingComponent
import ru.bradenix.trainer.feature_onboarding.presentation.OnboardingContent
import ru.bradenix.trainer.featuresettings.di.SettingsModule

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun finishingOnboardingMarksItDoneInTheSettings() {
        val db = SettingsModule.provideDatabase(ApplicationProvider.getApplicationContext())
        val settings = SettingsModule.provideSettingsRepository(SettingsModule.provideSettingsDao(db))
        // onFinish as the root hands it over: the settings store marks onboarding done
        val component = DefaultOnboardingComponent(DefaultComponentContext(LifecycleRegistry())) {
            runBlocking { settings.updateSettings { it.copy(isOnboardingCompleted = true) } }
        }
        rule.setContent { OnboardingContent(component, Modifier) }
        rule.onNodeWithText("Начать").performClick()
        // Pressing the first button does not finish onboarding, so the callback has not written
        // the flag yet.
        assertFalse(settings.getSettingsSynchronized().isOnboardingCompleted)
        rule.onNodeWithText("Продолжить").performClick()
        assertTrue(settings.getSettingsSynchronized().isOnboardingCompleted)
    }
}
