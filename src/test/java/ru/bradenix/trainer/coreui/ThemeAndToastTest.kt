/*
 * Checks how CustomTheme wires its colours and fonts, and how ToastHost queues its toasts. The
 * theme test copies Theme and MaterialTheme values from inside the composition into outer
 * variables, then flips the dark flag. The toast test freezes the main clock so that display times
 * are stepped by hand.
 */
package ru.bradenix.trainer.coreui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ToastDuration
import ru.bradenix.trainer.coreui.composables.ToastHost
import ru.bradenix.trainer.coreui.composables.ToastHostState

@RunWith(RobolectricTestRunner::class)
class ThemeAndToastTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun themeSwitchesBetweenLightAndDarkColours() {
        var dark by mutableStateOf(false)
        var background = Color.Unspecified
        var materialPrimary = Color.Unspecified
        // Typed as Any? so that only the presence of a font family is checked, not its type.
        var bodyFont: Any? = null
        rule.setContent {
            CustomTheme(isDarkTheme = dark, autoColorIcons = false) {
                background = Theme.colorScheme.background
                // The Material value is read as well, to check that CustomTheme feeds its palette
                // into MaterialTheme and not only into its own Theme.
                materialPrimary = MaterialTheme.colorScheme.primary
                bodyFont = Theme.typography.bodyLarge.fontFamily
            }
        }
        rule.waitForIdle()
        assertEquals(Color(0xFFFFFFFF), background)
        assertEquals(Color(0xFF0065FF), materialPrimary)
        assertNotNull(bodyFont)
        dark = true
        rule.waitForIdle()
        assertEquals(Color(0xFF1C1C1C), background)
        assertEquals(Color(0xFF92BEFF), materialPrimary)
        // The dark background read from the composition is the one that Theme.darkColorScheme
        // holds.
        assertEquals(Theme.darkColorScheme.background, background)
    }

    @Test
    fun toastsShowOneAtATimeInOrderForTheirDuration() {
        val state = ToastHostState()
        lateinit var scope: CoroutineScope
        // With autoAdvance off, time moves only through advanceTimeBy, so the toast durations are
        // measured exactly.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            scope = rememberCoroutineScope()
            ToastHost(hostState = state) { Text(it.visuals.message) }
        }
        rule.runOnIdle {
            // Two launches queue two toasts; the second is not shown until the first is gone.
            scope.launch { state.showToast("first", ToastDuration.Short) }
            scope.launch { state.showToast("second", ToastDuration.Long) }
        }
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("first").assertExists()
        rule.onNodeWithText("second").assertDoesNotExist()
        // Between 1 s and 5 s the Short toast ends and the Long one starts.
        rule.mainClock.advanceTimeBy(4000)
        rule.onNodeWithText("second").assertExists()
        rule.onNodeWithText("first").assertDoesNotExist()
        // At 9 s the Long toast still shows, and by 11 s it is gone, so Long outlasts the 4 s that
        // remain after the latest possible start.
        rule.mainClock.advanceTimeBy(4000)
        rule.onNodeWithText("second").assertExists()
        rule.mainClock.advanceTimeBy(2000)
        rule.onNodeWithText("second").assertDoesNotExist()
    }
}
