/*
 * Placement block that passes its placeable to the scope's e with 0, 0 and 0f, the same as
 * PlaceableLayout.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.layout.Placeable

internal class OffsetPlaceableLayout(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        layoutScope.e(placeable, 0, 0, 0f)
    }
}
