/*
 * Paints a white background and fills every other cell of a square grid in grey behind the
 * content.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A grey checkerboard behind the content, so transparent parts of an image show as such. */
fun Modifier.transparencyChecker(cell: Dp = 8.dp) = drawBehind {
    val side = cell.toPx()
    drawRect(Color(0xFFFFFFFF))
    // The ranges include their end, so a partly visible last row or column is still drawn. For
    // example, 100 px over 24 px cells gives rows 0..4. Cells where row plus column is odd are
    // grey.
    for (row in 0..(size.height / side).toInt()) for (col in 0..(size.width / side).toInt()) {
        if ((row + col) % 2 == 1) drawRect(Color(0xFFDADADA), Offset(col * side, row * side), Size(side, side))
    }
}
