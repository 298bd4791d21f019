/*
 * Returns a callback that converts a measured pixel height to Dp with the given density and writes
 * it into the shared state.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

@Composable
private fun BottomPaddingMeasure(
    density: Density,
    bottomPaddingDelegate: MutableState<Dp>
) = { size: IntSize ->
    bottomPaddingDelegate.value = with(density) { size.height.toDp() }
}
