package stubs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.ComponentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.gigamole.composefadingedges.FadingEdgesContentType
import com.gigamole.composefadingedges.verticalFadingEdges
import com.t8rin.modalsheet.ModalSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandInUiTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun fadingEdgeIsDrawnOnlyOnTheSideThatCanScroll() {
        val scroll = androidx.compose.foundation.ScrollState(0)
        rule.setContent {
            Column(
                Modifier.size(100.dp)
                    .verticalFadingEdges(FadingEdgesContentType.Dynamic.Scroll(scroll), length = 20.dp)
                    .verticalScroll(scroll)
            ) {
                Box(Modifier.fillMaxWidth().height(400.dp).background(Color.Red))
            }
        }
        fun alphas(): Pair<Float, Float> {
            val view = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            rule.runOnIdle { view.draw(Canvas(bitmap)) }
            val side = with(rule.density) { 100.dp.roundToPx() }
            return (bitmap.getPixel(side / 2, 0) ushr 24) / 255f to (bitmap.getPixel(side / 2, side - 1) ushr 24) / 255f
        }
        val (top, bottom) = alphas()
        assertEquals(1f, top, 0.01f)
        assertTrue("bottom edge fades: $bottom", bottom < 0.2f)
        runBlocking { scroll.scrollTo(scroll.maxValue) }
        rule.waitForIdle()
        val (topEnd, bottomEnd) = alphas()
        assertTrue("top edge fades: $topEnd", topEnd < 0.2f)
        assertEquals(1f, bottomEnd, 0.01f)
    }

    @Test
    fun modalSheetOpensAndClosesWithItsFlagAndReportsDismiss() {
        var visible by mutableStateOf(false)
        val changes = mutableListOf<Boolean>()
        rule.setContent {
            ModalSheet(visible = visible, onVisibleChange = { changes += it; visible = it }) { Text("Лист") }
        }
        rule.onNodeWithText("Лист").assertDoesNotExist()
        visible = true
        rule.onNodeWithText("Лист").assertExists()
        visible = false
        rule.onNodeWithText("Лист").assertDoesNotExist()
        assertEquals(emptyList<Boolean>(), changes)
        visible = true
        rule.onNodeWithText("Лист").assertExists()
        // Back press on the sheet's window is the user's dismiss gesture.
        androidx.test.espresso.Espresso.pressBack()
        rule.waitForIdle()
        assertEquals(listOf(false), changes)
        rule.onNodeWithText("Лист").assertDoesNotExist()
    }
}
