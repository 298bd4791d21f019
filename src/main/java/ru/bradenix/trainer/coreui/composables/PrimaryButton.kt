/*
 * Provides the app's main button in two forms: a text button with a loading spinner, built on a
 * content-slot button that wraps Material 3's Button with theme colours, the medium shape and a 56
 * dp minimum height.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object PrimaryButtonDefaults {

    /**
     * This is a composable getter because the colours read the current theme.
     */
    val colors: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            containerColor = Theme.colorScheme.primary,
            contentColor = Theme.colorScheme.onPrimary
        )

    val ContainerHeight: Dp = 56.dp
    val containerHeight: Dp @JvmName("containerHeight") get() = ContainerHeight

    val ContentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
    val contentPadding: PaddingValues @JvmName("contentPadding") get() = ContentPadding
}

/**
 * Основная кнопка с текстом; пока isLoading, вместо текста крутится индикатор и нажатия не
 * проходят.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    textStyle: TextStyle = Theme.typography.bodyLarge,
    colors: ButtonColors = PrimaryButtonDefaults.colors,
    contentPadding: PaddingValues = PrimaryButtonDefaults.contentPadding,
) {
    // Loading swallows clicks in the lambda while the button stays enabled, so it keeps its
    // enabled colours instead of switching to the disabled ones. The text form passes no shape, so
    // it always uses the medium default.
    PrimaryButton(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        if (isLoading) {
            // The spinner takes the button's content colour, which is onPrimary with the default
            // colours.
            CircularProgressIndicator(Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
        } else {
            Text(text = text, style = textStyle)
        }
    }
}

/**
 * Основная кнопка с произвольным содержимым.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = Theme.shapes.medium,
    colors: ButtonColors = PrimaryButtonDefaults.colors,
    contentPadding: PaddingValues = PrimaryButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // defaultMinSize sets a floor of 56 dp, so taller content can still make the button grow.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = PrimaryButtonDefaults.containerHeight),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = content,
    )
}
