/*
 * Lets content grow past its parent's bounds by measuring it with constraints enlarged by the
 * given padding; the overloads only build PaddingValues for the first function.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

fun Modifier.negativePadding(paddingValues: PaddingValues) = layout { measurable, constraints ->

    val horizontalPadding = paddingValues.calculateLeftPadding(layoutDirection).roundToPx() +
        paddingValues.calculateRightPadding(layoutDirection).roundToPx()

    val verticalPadding = paddingValues.calculateTopPadding().roundToPx() + paddingValues.calculateBottomPadding().roundToPx()

    // Measure the content larger than the incoming constraints by the padding amounts
    val placeable = measurable.measure(constraints.offset(horizontalPadding, verticalPadding))

    // The reported size exceeds the incoming maximum, so Compose clamps it and centres the
    // content, which spills past both edges; 8dp on every side at density 2 adds 32px to each
    // axis.
    layout(
        width = placeable.width,
        height = placeable.height
    ) {
        placeable.place(0, 0)
    }
}

fun Modifier.negativePadding(all: Dp) = negativePadding(PaddingValues(all = all))

fun Modifier.negativePadding(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp
) = negativePadding(
    PaddingValues(horizontal, vertical)
)

fun Modifier.negativePadding(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
) = negativePadding(
    PaddingValues(start, top, end, bottom)
)
