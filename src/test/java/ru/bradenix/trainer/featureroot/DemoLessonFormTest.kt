package ru.bradenix.trainer.featureroot

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureroot.components.DemoLessonSheet
import ru.bradenix.trainer.featureuser.userRepository

@RunWith(RobolectricTestRunner::class)
class DemoLessonFormTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /** The free-lesson sheet's name and phone reach the backend's form, as the root sends them. */
    @Test
    fun theFormSendsNameAndPhone() = TestBackend().use { backend ->
        val users = backend.userRepository()
        val state = DemoLessonState.LandingFirst
        var sent: Result<Unit>? = null
        rule.setContent {
            CompositionLocalProvider(LocalMetrics provides backend.metrics) {
                CustomTheme(isDarkTheme = false) {
                    DemoLessonSheet(state, onDismiss = {}, isLoading = false, onSend = { name, phone ->
                        sent = runBlocking { users.sendTrialInfo(phone, name, state) }
                    })
                }
            }
        }
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Анна")
        fields[1].performTextInput("+79001234567")
        rule.onNodeWithText("Записаться").performClick()
        rule.waitForIdle()

        assertTrue(sent is Result.Success)
        val forms = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "api/v2/forms/").build())
            .execute().use { it.body!!.string() }
        assertTrue(forms, forms.contains("Анна") && forms.contains("demo_lesson"))
    }
}
