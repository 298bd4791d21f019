/*
 * Turns a styled string resource into an AnnotatedString by copying its plain text and reapplying
 * the bold, italic and underline spans at the same offsets.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * A string resource with its styling (<b>, <i>, <u>) kept as AnnotatedString spans.
 */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    // getText, unlike getString, keeps the markup spans of the resource.
    val text = LocalContext.current.resources.getText(id)
    return remember(text) {
        buildAnnotatedString {
            // The plain text goes in first at offset 0, so each span's start and end index the
            // built string unchanged; for "<b>Hi</b> there" bold covers 0 to 2.
            append(text.toString())
            if (text is Spanned) text.getSpans(0, text.length, Any::class.java).forEach { span ->
                val style = when {
                    span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                    else -> null
                }
                // Spans of any other kind map to null and are dropped.
                if (style != null) addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
            }
        }
    }
}
