/*
 * Builds a DefaultLandingComponent from real repositories over TestBackend after signing a user
 * in. It checks both the loaded lesson catalogue and the Compose screen built from it. Sign-in
 * runs in three steps: request a captcha, request a code with the captcha answer and its content
 * disposition, then confirm with the call code. Only after that does the backend receive the
 * user's token provider, and the subjects and landing repositories are built.
 */
package ru.bradenix.trainer.feature_landing

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_landing.presentation.LandingContent
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.DomainLinkHandlerImpl
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_landing.data.LandingRepositoryImpl
import ru.bradenix.trainer.feature_landing.di.DataStoreModule
import ru.bradenix.trainer.feature_landing.presentation.DefaultLandingComponent
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.featureuser.userRepository
import ru.jaltebex.trainer.feature_egetok.awaitMain

@RunWith(RobolectricTestRunner::class)
class LandingComponentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theCatalogueListsTheAssetModulesAndTheirLessons(): Unit = TestBackend().use { backend ->
        val users = backend.userRepository()
        val user = runBlocking {
            // The captcha answer and the call code are read back from the fake server, which
            // records what it sent.
            val captcha = (users.requestCaptcha("9003334455") as Result.Success).data
            // The user returned by checkAuthCode is the one later wrapped in Nullable and handed
            // to the component.
            val uid = (users.requestOtp("9003334455", backend.server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
            (users.checkAuthCode(backend.server.lastCallCode("9003334455"), uid, 11, "Ivan") as Result.Success).data
        }
        // This is set before any subject repository exists, so every request after sign-in goes
        // out with this provider in place.
        backend.token = UserModule.provideToken(users.userDao)()
        val subjects = SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(backend.retrofit), backend.checker,
            SubjectsModule.provideSubjectsDataStore(backend.context))
        // The empty lambdas are callbacks this test does not observe. The user arrives as a
        // MutableValue, so the component sees a signed-in user from the start.
        val landing = DefaultLandingComponent(DefaultComponentContext(LifecycleRegistry()), {}, {}, {}, {},
            MutableValue(Nullable(user)), false, 0, {}, "landing", users, subjects,
            LandingRepositoryImpl(backend.context, subjects, DataStoreModule.dataStore(backend.context)),
            SettingsModule.provideSettingsRepository(SettingsModule.provideSettingsDao(SettingsModule.provideDatabase(backend.context))),
            backend.events, backend.metrics, DomainLinkHandlerImpl(backend.context))
        // Loading runs asynchronously; awaitMain keeps checking until three lesson selections and
        // at least one subject are present.
        awaitMain { landing.lessonSelections.value.size == 3 && landing.allSubjects.value.isNotEmpty() }
        // Looked up by slug, so the check does not depend on the order of the selections.
        val russian = landing.lessonSelections.value.first { it.slug.name == "ru_lang" }
        assertEquals(listOf("Орфография", "Пунктуация"), russian.modules.map { it.name })
        assertTrue(russian.lessonsCount > 0)
        // The screen lists the teacher card; its sheet lists the modules, a module its lessons
        compose.setContent {
            // LandingContent reads metrics and settings from composition locals, so both are
            // provided around it.
            CompositionLocalProvider(LocalMetrics provides backend.metrics, LocalSettingsState provides SettingsState.default) {
                CustomTheme(isDarkTheme = false) { LandingContent(landing, Modifier) }
            }
        }
        compose.onNodeWithText(russian.title).performClick()
        compose.onNodeWithText("Пунктуация").performClick()
        // The lesson title is composed only after its module is opened, so its presence shows that
        // both clicks took effect.
        compose.onNodeWithText("Запятые в сложном предложении").assertExists()

    }
}
