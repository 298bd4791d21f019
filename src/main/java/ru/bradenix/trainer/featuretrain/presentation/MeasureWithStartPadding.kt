/*
 * Lays out one child: it measures the child under a raised width limit, then reports a size taken
 * from the resulting placeable and leaves placement to PlaceableLayout.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Measures the content with its maximum width widened by 24.dp.
internal object MeasureWithStartPadding : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        layoutScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // 24.dp is converted to whole pixels for the current density, for example 48 px at density
        // 2.0.
        val startPaddingPx = constraints.i() + with(layoutScope) { 24.dp.roundToPx() }
        // Only maxWidth is replaced; the other limits pass through unchanged.
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = startPaddingPx,
            ),
        )
        return layoutScope.layout(
            width = placeable.O(),
            height = placeable.N(),
            placementBlock = PlaceableLayout(placeable),
        )
    }
}
