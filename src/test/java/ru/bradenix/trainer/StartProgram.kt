/*
 * Boots the real App and AppActivity under Robolectric against the shared backend and marks the
 * device online. It prints the semantics tree for the first screen and after each tap named in the
 * taps property, and tries to save a screenshot each time.
 */
package ru.bradenix.trainer

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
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
@Config(application = App::class, qualifiers = "ru-rRU")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    /**
     * Touching the lazy server starts it before the activity makes any request.
     */
    init { AppBackend.server }

    /**
     * The rule is empty because ActivityScenario, not the rule, launches the activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        // a fresh install on a device that is online (the app checks for a network with internet
        // before each call); the first screen is the onboarding
        val manager = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Launched after the network is set, so the app's first call already sees it online.
        ActivityScenario.launch(AppActivity::class.java)
        show("first screen")
        // Taps are split on commas, blank entries are dropped and each is trimmed, so -Dtaps=Next,
        // ,Skip taps Next then Skip.
        System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { text ->
            rule.onNodeWithText(text.trim(), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            show("after tapping \"${text.trim()}\"")
        }
    }

    private fun show(what: String) {
        // the app's own delays (the root reads the user after 400 ms) run on the main looper's clock
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rule.waitForIdle() }
        println("=== $what ===")
        // the window and any sheet or popup over it: one root each
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
        // Prints each root's full unmerged tree, so every node shows.
        repeat(roots.fetchSemanticsNodes().size) { println(roots[it].printToString(maxDepth = Int.MAX_VALUE)) }
        // A failed capture is printed, not thrown, so the run still completes.
        runCatching {
            // nanoTime keeps the picture names of one run distinct; only the first root is drawn.
            val file = java.io.File("target/screen-${System.nanoTime()}.png")
            file.outputStream().use { rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            println("(picture: ${file.path})")
        }.onFailure { println("(no picture: native graphics cannot draw here: ${it.javaClass.simpleName})") }
    }
}
