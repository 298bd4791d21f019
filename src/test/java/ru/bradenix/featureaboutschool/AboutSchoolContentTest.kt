/*
 * Renders the about-school screen under Robolectric with a real DefaultAboutSchoolComponent on a
 * TestBackend. It clicks through the screen and checks navigation and the started intent. The
 * backend is closed when the test block ends.
 */
package ru.bradenix.featureaboutschool

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.featureaboutschool.presentation.AboutSchoolContent
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.DomainLinkHandlerImpl
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule

@RunWith(RobolectricTestRunner::class)
class AboutSchoolContentTest {
    @get:Rule
    val compose = createComposeRule()

    /** A tile opens its preview, the free-lesson button opens the lesson bot, back leaves. */
    @Test
    fun tilesOpenThePreviewAndTheButtonsLeadOn() = TestBackend().use { backend ->
        var left = false
        // No signed-in user is given, and the back callback only records that it fired. Subjects
        // come through the backend's Retrofit and a data store on its context.
        val component = DefaultAboutSchoolComponent(DefaultComponentContext(LifecycleRegistry()), MutableValue(Nullable(null)),
            { left = true }, backend.metrics, DomainLinkHandlerImpl(backend.context),
            SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(backend.retrofit), backend.checker,
                SubjectsModule.provideSubjectsDataStore(backend.context)))
        compose.setContent {
            // Provides the backend's metrics to the content through LocalMetrics.
            CompositionLocalProvider(LocalMetrics provides backend.metrics) {
                CustomTheme(isDarkTheme = false) { AboutSchoolContent(component, Modifier) }
            }
        }
        // Nodes come in tree order: index 0 is the back button and 1 the first tile.
        val clickable = compose.onAllNodes(hasClickAction())
        // the back button, the nine tiles, the free-lesson button
        assertEquals(11, clickable.fetchSemanticsNodes().size)
        clickable[1].performClick()
        // Tapping the tile must bring this text onto the screen.
        compose.onNodeWithText("О школе").assertExists()

        compose.onNodeWithText("Записаться на бесплатный урок в Telegram").performClick()
        // Robolectric's shadow application records the intent the button started, and its data
        // must begin with the bot's address.
        val app = backend.context as Application
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("https://t.me/example_lesson_bot"))
        // Back is clicked last, after the tile and the lesson link, and must reach the callback.
        clickable[0].performClick()
        assertTrue(left)
    }
}
