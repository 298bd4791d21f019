/*
 * Measures the message and the trailing content separately, and uses the right edge of the text's
 * last line to choose between placing the trailing content inline or below. The text layout result
 * comes from Text's onTextLayout, which fires while the text is measured.
 */
package ru.bradenix.trainer.coreui.composables.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import kotlin.math.ceil

/**
 * Message text with bottomContent (the time) at the end of its last line when it fits there, and
 * on a line of its own below otherwise.
 */
@Composable
fun ChatFlexBoxLayout(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    bottomContent: @Composable () -> Unit,
) {
    // A one-slot holder rather than state, so writing it during measurement does not trigger
    // recomposition.
    val textLayout = remember { arrayOfNulls<TextLayoutResult>(1) }
    Layout(
        modifier = modifier,
        content = {
            Text(text, fontSize = fontSize, color = color, lineHeight = lineHeight, onTextLayout = { textLayout[0] = it })
            bottomContent()
        },
    ) { measurables, constraints ->
        val free = constraints.copy(minWidth = 0, minHeight = 0)
        val textPlaceable = measurables[0].measure(free)
        val bottomPlaceable = measurables[1].measure(free)
        // Null only if the text has not reported a layout. The full text width is then used as the
        // last line's end.
        val lastLineRight = textLayout[0]?.let { ceil(it.getLineRight(it.lineCount - 1)).toInt() } ?: textPlaceable.width
        // Example: with maxWidth 300, a last line ending at 200 and bottom content 60 wide, 260 ≤
        // 300 fits. A last line ending at 260 gives 320, which does not fit.
        val fits = lastLineRight + bottomPlaceable.width <= constraints.maxWidth
        val width = maxOf(textPlaceable.width, if (fits) lastLineRight + bottomPlaceable.width else bottomPlaceable.width)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = if (fits) maxOf(textPlaceable.height, bottomPlaceable.height) else textPlaceable.height + bottomPlaceable.height
        layout(width, height) {
            textPlaceable.place(0, 0)
            bottomPlaceable.place(width - bottomPlaceable.width, height - bottomPlaceable.height)
        }
    }
}
