package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel

/**
 * Holds no text state of its own. The shown text is always value, so edits appear only once the
 * caller passes the new string back.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    hintColor: Color = Theme.colorScheme.outlineVariant.copy(alpha = 0.6f),
    enabled: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: Color = Theme.colorScheme.background,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
    onTextLayout: (TextLayoutResult) -> Unit = {},
    unfocusedBorderColor: Color = Theme.colorScheme.outline,
    primaryColor: Color = Theme.colorScheme.primary,
    focusedBorderColor: Color = primaryColor,
    readOnly: Boolean = false,
) {
    // Focus is read from interactionSource, which is also passed to BasicTextField. A caller that
    // supplies its own source shares this focus state.
    val focused by interactionSource.collectIsFocusedAsState()
    val borderColor by animateColorAsState(
        if (focused) focusedBorderColor else unfocusedBorderColor
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Line count of the last text layout, used to align the row content
        var lines by remember { mutableIntStateOf(0) }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(backgroundColor, Theme.shapes.medium)
                .border(width = 1.dp, color = borderColor, shape = Theme.shapes.medium)
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp,
                )
                .fillMaxWidth()
                .animateContentSize(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = Theme.typography.bodyLarge.copy(
                color = Theme.colorScheme.onBackground
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(primaryColor),
            onTextLayout = {
                lines = it.lineCount
                onTextLayout(it)
            },
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = if (lines > 1) {
                        // With more than one line, leading and trailing content stay at the first
                        // line instead of moving to the middle of the growing field.
                        Alignment.Top
                    } else {
                        // This branch also applies before the first layout, while lines is still
                        // 0.
                        Alignment.CenterVertically
                    }
                ) {
                    leadingContent()

                    // This box takes whatever width the leading, trailing and clear content leave
                    // over.
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()
                        // The hint is drawn on top of the empty inner field rather than replacing
                        // it, so the cursor stays visible.
                        if (value.isEmpty()) {
                            Text(
                                text = hint,
                                style = Theme.typography.bodyLarge,
                                modifier = Modifier.fillMaxWidth(),
                                color = hintColor,
                            )
                        }
                    }

                    trailingContent()

                    // Shown only while there is text and editing is allowed. The tap sends ""
                    // through onValueChange, so the field empties only if the caller stores it.
                    // Inside the 22dp icon, the 4dp padding leaves 14dp for the glyph, and the 1.3
                    // scale then draws it at about 18.2dp.
                    AnimatedVisibility(
                        visible = value.isNotEmpty() && enabled && !readOnly,
                    ) {
                        // Clears the input when tapped
                        Icon(
                            imageVector = Icons.Rounded.Cancel,
                            contentDescription = null,
                            modifier = Modifier
                                .size(22.dp)
                                .clip(CircleShape)
                                .clickable { onValueChange("") }
                                .padding(4.dp)
                                .scale(scaleX = 1.3f, scaleY = 1.3f),
                            tint = Theme.colorScheme.outlineVariant.copy(alpha = 0.6f),
                        )
                    }
                }
            },
        )
    }
}
