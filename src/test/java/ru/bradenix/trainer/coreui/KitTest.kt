/*
 * Robolectric Compose tests for the shared UI kit: PrimaryButton, FilterButton, SimpleSheet and
 * HtmlText. Each test sets its content inside a light CustomTheme with automatic icon colouring
 * off. It drives the component through mutableStateOf variables held outside the composition, so
 * assigning them triggers recomposition between assertions. Most checks go through Compose
 * semantics nodes. The HtmlText test instead walks the activity's Android view tree, because the
 * text ends up in a TextView.
 */
package ru.bradenix.trainer.coreui

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.coreui.composables.CustomTheme
import ru.bradenix.trainer.coreui.composables.FilterButton
import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.TaskImageGetter

@RunWith(RobolectricTestRunner::class)
class KitTest {
    /**
     * An Android compose rule is used so that rule.activity is available, which lets the HtmlText
     * test reach the window's decor view.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun primaryButtonClicksAndIgnoresClicksWhileLoadingOrDisabled() {
        var clicks = 0
        // Both flags are snapshot state, so the assignments below recompose the button without
        // calling setContent again.
        var loading by mutableStateOf(false)
        var enabled by mutableStateOf(true)
        rule.setContent {
            CustomTheme(isDarkTheme = false, autoColorIcons = false) {
                PrimaryButton(text = "Сохранить", onClick = { clicks++ }, enabled = enabled, isLoading = loading)
            }
        }
        rule.onNodeWithText("Сохранить").performClick()
        assertEquals(1, clicks)
        loading = true
        // While loading, the label is no longer in the semantics tree, so no click can reach the
        // button through its text.
        rule.onNodeWithText("Сохранить").assertDoesNotExist()
        enabled = false
        loading = false
        // Disabled and not loading, the label is back but the node is not enabled, and clicking it
        // leaves the counter at 1.
        rule.onNodeWithText("Сохранить").assertIsNotEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun aFilterButtonRunsTheClickActionOfItsLatestComposition() {
        var label by mutableStateOf("a")
        val taps = mutableListOf<String>()
        rule.setContent {
            // Each composition captures its own value of label here. The onClick lambda built in
            // that pass records that value and then sets label to "b", which forces a new
            // composition.
            val shown = label
            CustomTheme(isDarkTheme = false, autoColorIcons = false) {
                FilterButton(isSelected = false, onClick = { taps += shown; label = "b" })
            }
        }
        // Trace: the first tap records "a" and sets label to "b". The second tap only records "b"
        // if the button uses the lambda from the newer composition. A button that kept the first
        // lambda would give ["a", "a"].
        repeat(2) {
            rule.onRoot().performTouchInput { click(center) }
            // Advancing the test clock and idling between taps lets recomposition and any timed
            // work finish before the next tap.
            rule.mainClock.advanceTimeBy(600)
            rule.waitForIdle()
        }
        assertEquals(listOf("a", "b"), taps)
    }

    @Test
    fun simpleSheetShowsTitleAndContentWhileVisible() {
        var visible by mutableStateOf(false)
        rule.setContent {
            CustomTheme(isDarkTheme = false, autoColorIcons = false) {
                SimpleSheet(visible = visible, onVisibleChange = { visible = it }, title = { Text("Заголовок") }) {
                    Text("Содержимое")
                }
            }
        }
        // Nothing of the sheet's content is composed while visible is false.
        rule.onNodeWithText("Содержимое").assertDoesNotExist()
        visible = true
        rule.onNodeWithText("Заголовок").assertExists()
        rule.onNodeWithText("Содержимое").assertExists()
        // Setting visible back to false removes the content from the tree again.
        visible = false
        rule.onNodeWithText("Содержимое").assertDoesNotExist()
    }

    @Test
    fun htmlTextShowsStyledTextWithAnImagePlaceholder() {
        rule.setContent {
            CustomTheme(isDarkTheme = false, autoColorIcons = false) {
                // The markup holds a paragraph with a bold run followed by an image, so the result
                // must carry both style spans and one ImageSpan.
                HtmlText(text = "<p>Найдите <b>x</b></p><img src=\"https://127.0.0.1:1/none.png\">")
            }
        }
        rule.waitForIdle()
        // HtmlText renders into a TextView, so the test searches the decor view for it rather than
        // querying semantics.
        val textView = findTextView(rule.activity.window.decorView)!!
        val text = textView.text as Spanned
        // The bold markup does not appear in toString(), so the plain text starts with the words
        // joined. The actual text is passed as the failure message.
        assertTrue(text.toString(), text.toString().startsWith("Найдите x"))
        // single() fails unless exactly one ImageSpan exists.
        val image = text.getSpans(0, text.length, ImageSpan::class.java).single().drawable
        assertTrue(image is TaskImageGetter.BitmapDrawablePlaceholder)
        // The placeholder art is laid in at the screen's width (less padding) once the loader runs.
        rule.waitUntil(5000) { image.bounds.width() > 0 }
    }

    /**
     * Depth-first search in child order; it returns the first TextView found, or null when the
     * subtree holds none.
     */
    private fun findTextView(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it)) }
        else -> null
    }
}
