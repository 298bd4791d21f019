/*
 * Composes a comment row from the shared text input and a fixed 48 dp slot that holds either the
 * send button or a progress spinner; the caller owns the text, and this code only changes it
 * through onTextChange.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Comment field with a send button; the button turns into a spinner while [isSending] and stays
 * off for blank text. A new [replyToName] ("Name, ") is put in front of the text.
 */
@Composable
fun CommentInputBar(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    isSending: Boolean,
    modifier: Modifier = Modifier,
    replyToName: String = "",
    placeholder: String = "",
) {
    // Runs on first composition and whenever replyToName changes: with "Anna, " and text "hi" it
    // sends "Anna, hi", and text that already starts with the name is left alone, so the prefix is
    // never doubled.
    LaunchedEffect(replyToName) {
        if (replyToName.isNotEmpty() && !text.startsWith(replyToName)) onTextChange(replyToName + text)
    }
    Row(
        modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextInput(text, onTextChange, placeholder, Modifier.weight(1f), maxLines = 5)
        Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            // Replacing the button with the spinner blocks repeated sends until the caller clears
            // isSending.
            if (isSending) {
                CircularProgressIndicator(Modifier.size(24.dp), color = Theme.colorScheme.primary, strokeWidth = 2.dp)
            } else {
                IconButton(onClick = onSend, enabled = text.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, null, tint = Theme.colorScheme.primary)
                }
            }
        }
    }
}
