/*
 * Draws a clickable, rounded tile whose background, content color and border fade between two
 * theme palettes when the selected flag changes. The three animated colors feed the Box modifier
 * chain. The content color and a title text style are provided to the caller's content, so text
 * inside picks them up without being passed colors.
 */
package ru.bradenix.trainer.feature_taskselection.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
fun TaskNumberItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Each color animates toward its new target whenever selected flips, so the tile fades instead
    // of snapping.
    val backgroundColor by animateColorAsState(
        if (selected)
            Theme.colorScheme.primaryContainer
        else
            Theme.colorScheme.background
    )
    val contentColor by animateColorAsState(
        if (selected)
            Theme.colorScheme.onPrimaryContainer
        else
            Theme.colorScheme.onBackground
    )
    // Unselected tiles get a transparent border, so the 1 dp outline is always drawn and only its
    // color fades in.
    val borderColor by animateColorAsState(
        if (selected)
            Theme.colorScheme.onPrimaryContainer
        else
            Color.Transparent
    )

    val shape = Theme.shapes.medium
    // Clipping comes first so the background and the click ripple stay inside the rounded shape,
    // and the border uses the same shape so it matches.
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
        content = {
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalTextStyle provides Theme.typography.titleMedium,
            ) {
                content()
            }
        },
    )
}
