/*
 * Defines a measure policy for one child: an unbounded width passes through untouched, and the
 * layout takes exactly the size the child measured.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Lets the content grow 24dp wider than the incoming max width.
private val TrainContentMeasurePolicy: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val innerConstraints = constraints.copy(
            maxWidth = if (constraints.hasBoundedWidth) 24.dp.roundToPx() + constraints.maxWidth else constraints.maxWidth
        )
        val placeable = measurable.measure(innerConstraints)
        layout(placeable.width, placeable.height) {
            // Because the layout reports the child's own size, it can end up as much as 24dp wider
            // than its parent allowed; placeRelative anchors the child at the start edge, which is
            // the right edge in right-to-left layouts.
            placeable.placeRelative(0, 0)
        }
    }
