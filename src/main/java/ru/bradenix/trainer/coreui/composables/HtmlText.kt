/*
 * Renders HTML in a platform TextView through HtmlCompat, copying colour, size and line height
 * from the Compose style on each update; line height becomes a spacing multiplier, so 24 sp over
 * 16 sp gives 1.5.
 */
package ru.bradenix.trainer.coreui.composables

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Task HTML in a TextView: text styling and links from the markup, images through
 * TaskImageGetter (a placeholder first, then the loaded picture). The HTML is set only while
 * visible, so pages out of sight load no images.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    text: String,
    style: TextStyle = Theme.typography.bodyLarge,
    color: Color = Theme.colorScheme.onBackground,
    nightMode: Boolean = false,
) {
    // LinkMovementMethod, set once in the factory, makes links in the markup respond to taps.
    AndroidView(
        factory = { context -> TextView(context).apply { movementMethod = LinkMovementMethod.getInstance() } },
        modifier = modifier,
        update = { textView ->
            textView.setTextColor(color.toArgb())
            if (style.fontSize.isSp) textView.textSize = style.fontSize.value
            if (style.lineHeight.isSp) textView.setLineSpacing(0f, style.lineHeight.value / style.fontSize.value)
            if (visible && textView.tag != text) {
                // The tag remembers the last HTML applied, so later updates with the same text
                // skip parsing and image requests.
                textView.tag = text
                textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT, TaskImageGetter(textView), null)
            }
        },
    )
}
