/*
 * Fits text to its line limit by shrinking the font across repeated layouts: each overflowing
 * layout stores a smaller style, which recomposes and lays the text out again until it fits.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text that shrinks its font step by step (10% a step) until it fits its maxLines; it is drawn
 * only once it fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = Theme.typography.bodyLarge,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = 1,
) {
    // Both the fitted style and the fits flag reset whenever text or style change, so the search
    // restarts from the given size.
    var fittedStyle by remember(text, style) { mutableStateOf(style) }
    var fits by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        color = color,
        style = fittedStyle,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fittedStyle.fontSize.isSp) {
                // Each step keeps 90%, so 20 sp goes to 18, then 16.2, then 14.58 sp; a size that
                // is not in sp stops the search at once.
                fittedStyle = fittedStyle.copy(fontSize = fittedStyle.fontSize * 0.9f)
            } else {
                fits = true
            }
        },
    )
}
