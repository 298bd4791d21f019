/*
 * Builds secondary and outlined Material 3 buttons. Each text overload wraps its string in a
 * bodyLarge Text and forwards its other arguments to a content-slot overload of the same name.
 * Only the slot overloads call material3 Button, and they add the shared minimum height from
 * SecondaryButtonDefaults. The outlined pair differ only in defaults: a transparent container and
 * a 1 dp outline border.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

/**
 * Вторичная кнопка с текстом.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = SecondaryButtonDefaults.colors,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = SecondaryButtonDefaults.contentPadding,
) {
    // With no text argument and a trailing lambda, this resolves to the slot overload below. Shape
    // is not forwarded, so it stays at Theme.shapes.medium.
    SecondaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        border = border,
    ) {
        Text(
            text = text,
            style = Theme.typography.bodyLarge,
        )
    }
}

/**
 * Вариант вторичной кнопки: фон — полупрозрачный outline поверх background, текст — onBackground.
 */
@Composable
fun SecondaryButtonVariant(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = SecondaryButtonDefaults.contentPadding,
) {
    // The container color is fixed rather than exposed. Outline at alpha 0.5 is blended onto
    // background with compositeOver into a single color. Border is not passed, so it stays null.
    SecondaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Theme.colorScheme.outline.copy(alpha = 0.5f)
                .compositeOver(Theme.colorScheme.background),
            contentColor = Theme.colorScheme.onBackground,
        ),
        contentPadding = contentPadding,
    ) {
        Text(
            text = text,
            style = Theme.typography.bodyLarge,
        )
    }
}


/**
 * Универсальная вторичная кнопка с поддержкой кастомного content.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = Theme.shapes.medium,
    colors: ButtonColors = SecondaryButtonDefaults.colors,
    enabled: Boolean = true,
    contentPadding: PaddingValues = SecondaryButtonDefaults.contentPadding,
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // defaultMinSize applies the minimum height only when incoming constraints set none, so a
    // height given earlier in the caller's modifier chain still wins.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = SecondaryButtonDefaults.containerHeight),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        border = border,
        content = content,
    )
}

/**
 * Exposes border but not colors, so this form always keeps the transparent container and
 * onBackground content.
 */
@Composable
fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: BorderStroke? = BorderStroke(1.dp, Theme.colorScheme.outline),
    contentPadding: PaddingValues = SecondaryButtonDefaults.contentPadding,
) {
    // Resolves to the slot overload below. The border is passed explicitly, so a caller's null
    // removes the outline.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = border,
        contentPadding = contentPadding,
    ) {
        Text(
            text = text,
            style = Theme.typography.bodyLarge,
        )
    }
}

/**
 * Renders the same material3 Button as the slot SecondaryButton, set apart only by its default
 * colors and border.
 */
@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = Theme.shapes.medium,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = Theme.colorScheme.onBackground,
    ),
    border: BorderStroke? = BorderStroke(1.dp, Theme.colorScheme.outline),
    enabled: Boolean = true,
    contentPadding: PaddingValues = SecondaryButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Shares the minimum-height rule with the slot SecondaryButton, so both button families match
    // in height by default.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = SecondaryButtonDefaults.containerHeight),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        border = border,
        content = content,
    )
}
