/*
 * Draws code entry as a row of cells over one BasicTextField: the typed text is filtered and
 * capped at length, each cell shows one character or the hint, and a full code is passed to
 * onDone. Error and loading come from CodeState, while the text itself is kept locally.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * A row of [length] one-character cells over one text field; [onDone] gets the code once every
 * cell is filled. An error clears the cells and draws them in the incorrect colour; [codeColor],
 * when given, colours the cells' borders otherwise.
 */
@Composable
fun OTPField(
    codeState: CodeState,
    length: Int,
    onDone: (String) -> Unit,
    modifier: Modifier = Modifier,
    codeColor: Color = Color.Unspecified,
    hint: String = "",
    isActive: Boolean = true,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    backgroundColor: Color = Theme.colorScheme.background,
    textColor: Color = Theme.colorScheme.onBackground,
    filter: (Char) -> Boolean = { it.isLetterOrDigit() },
) {
    // rememberSaveable keeps the typed code across configuration changes.
    var text by rememberSaveable { mutableStateOf("") }
    // Clears the code when isError turns true, and also on first composition if it already is
    // true.
    LaunchedEffect(codeState.isError) { if (codeState.isError) text = "" }
    // Border precedence: the current cell's primary colour wins, then error, then codeColor, then
    // outline.
    val borderColor = when {
        codeState.isError -> Theme.colorScheme.incorrect
        codeColor != Color.Unspecified -> codeColor
        else -> Theme.colorScheme.outline
    }
    // Filtering happens before the cap: with length 4, pasting "12-345" keeps "1234" and calls
    // onDone("1234"). Editing is disabled while codeState.isLoading.
    BasicTextField(
        value = text,
        onValueChange = { new ->
            text = new.filter(filter).take(length)
            if (text.length == length) onDone(text)
        },
        modifier = modifier,
        enabled = isEnabled && !codeState.isLoading,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(length) { i ->
                    val char = text.getOrNull(i)
                    // The current cell is the first empty one, at index text.length; once every
                    // cell is filled no index matches, so none is highlighted.
                    val current = isActive && i == text.length
                    Box(
                        Modifier.size(48.dp)
                            .border(1.dp, if (current) Theme.colorScheme.primary else borderColor, Theme.shapes.medium)
                            .background(backgroundColor, Theme.shapes.medium),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Empty cells show the hint in the outline colour.
                        Text(
                            text = char?.toString() ?: hint,
                            color = if (char == null) Theme.colorScheme.outline else textColor,
                            style = Theme.typography.titleLarge,
                        )
                    }
                }
            }
        },
    )
}
