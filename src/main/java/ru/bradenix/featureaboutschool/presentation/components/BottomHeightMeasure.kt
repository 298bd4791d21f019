/*
 * Size-change callback that converts a measured pixel height to dp with the given density and
 * stores it in shared state; for example, 600px at density 2 becomes 300dp.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class BottomHeightMeasure(
    private val density: Density,
    private val bottomHeight: MutableState<Dp>,
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        bottomHeight.value = with(density) { size.height.toDp() }
    }
}
