package ru.bradenix.trainer.featureprofile

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.arkivanov.decompose.DefaultComponentContext
import org.junit.Rule
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureprofile.presentation.ProfileContent
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featureprofile.di.ProfileModule
import ru.bradenix.trainer.featureprofile.di.ProfileNetworkModule
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent
import ru.bradenix.trainer.featureprofile.presentation.ProfileEvent
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.featureuser.userRepository
import ru.jaltebex.trainer.feature_egetok.awaitMain

@RunWith(RobolectricTestRunner::class)
class ProfileComponentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theNameIsSavedNightModeSwitchesAndSignOutClearsTheUser() = TestBackend().use { backend ->
        val users = backend.userRepository()
        // Same sign-in steps as signedInUsers: each cast fails the test at the step that returned
        // an error.
        runBlocking {
            val captcha = (users.requestCaptcha("9002223344") as Result.Success).data
            val uid = (users.requestOtp("9002223344", backend.server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
            users.checkAuthCode(backend.server.lastCallCode("9002223344"), uid, 11, "Ivan")
        }
        // The token is read once after sign-in and set on the backend for the profile requests.
        backend.token = UserModule.provideToken(users.userDao)()
        val settings = SettingsModule.provideSettingsRepository(SettingsModule.provideSettingsDao(SettingsModule.provideDatabase(backend.context)))
        // Set by the component's first callback, which runs on sign-out.
        var left = false
        val profile = DefaultProfileComponent(DefaultComponentContext(LifecycleRegistry()), { left = true }, {}, {},
            ProfileModule.mainRepository(ProfileNetworkModule.profileApi(backend.retrofit), users, backend.checker),
            settings, users, backend.events)
        // Drawing waits for the loaded user, so the dialog opens on real data.
        awaitMain { !profile.isProfileDataLoading.value && profile.user.value.value != null }

        // The name is edited in the screen's dialog: saved to the server, cached, then a snackbar
        compose.setContent {
            CompositionLocalProvider(LocalMetrics provides backend.metrics, LocalSettingsState provides SettingsState.default) {
                CustomTheme(isDarkTheme = false) { ProfileContent(profile, Modifier) }
            }
        }
        compose.onNodeWithText("Редактировать").performClick()
        // The first text field holds the first name and the second the last name.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Пётр")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Сидоров")
        compose.onNodeWithText("Сохранить").performClick()
        // The snackbar text is awaited for up to 10 s, since saving goes through the server first.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Изменения сохранены").fetchSemanticsNodes().isNotEmpty() }
        // The new name reaches both the component's state and the user stored in the repository.
        assertEquals("Пётр", profile.user.value.value?.firstName)
        assertEquals("Сидоров", users.getUserSynchronized()?.lastName)

        profile.onEvent(ProfileEvent.UpdateNightMode(0))
        // Night mode 0 must be stored in the settings database, not only held in state.
        awaitMain { settings.getSettingsSynchronized().nightMode == 0 }

        profile.onEvent(ProfileEvent.OnClearUser)
        // The leave callback runs and the stored user is cleared.
        awaitMain { left }
        assertNull(users.getUserSynchronized())
    }
}
