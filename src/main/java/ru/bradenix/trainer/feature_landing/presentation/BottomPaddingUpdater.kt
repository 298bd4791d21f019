/*
 * Stores a measured height, converted from pixels to Dp with the given Density, into a shared
 * MutableState so a bottom padding can follow it.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

private class BottomPaddingUpdater(
    private val density: Density,
    private val bottomPadding: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        bottomPadding.value = with(density) { size.height.toDp() }
    }
}
