/*
 * Converts a layout's measured pixel height into Dp with the given density and writes it to shared
 * state, which CommentsAnimatedContent adds to its bottom padding.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Remembers the measured height of the comment input block.
internal fun BlockHeightOnSizeChanged(
    coordinates: LayoutCoordinates,
    density: Density,
    commentBlockHeight: MutableState<Dp>
) {
    commentBlockHeight.value = with(density) { coordinates.size.height.toDp() }
}
