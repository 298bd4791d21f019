package ru.bradenix.trainer

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.bradenix.trainer.app.App
import ru.bradenix.trainer.app.presentation.AppActivity

/**
 * The program's start (README): the backend stand-in on this machine, then App and AppActivity as
 * Android starts them, and what the screen shows after each tap given in `-Dtaps=a,b,...` (text).
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    init { AppBackend.server }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        // The run starts as an install that has been through onboarding (under Robolectric the
        // onboarding screen does not come to rest yet); the first screen is then the subjects.
        runBlocking {
            SettingsModule.run { provideSettingsRepository(provideSettingsDao(provideDatabase(ApplicationProvider.getApplicationContext()))) }
                .updateSettings { it.copy(isOnboardingCompleted = true) }
        }
        ActivityScenario.launch(AppActivity::class.java)
        show("first screen")
        System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { text ->
            rule.onNodeWithText(text.trim(), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            show("after tapping \"${text.trim()}\"")
        }
    }

    private fun show(what: String) {
        rule.waitForIdle()
        println("=== $what ===")
        // the window and any sheet or popup over it: one root each
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
        repeat(roots.fetchSemanticsNodes().size) { println(roots[it].printToString(maxDepth = Int.MAX_VALUE)) }
        runCatching {
            val file = java.io.File("target/screen-${System.nanoTime()}.png")
            file.outputStream().use { rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            println("(picture: ${file.path})")
        }.onFailure { println("(no picture: native graphics cannot draw here: ${it.javaClass.simpleName})") }
    }
}
