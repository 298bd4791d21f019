/*
 * Copies a measured IntSize into a new IntSize and passes it with the held state to
 * TrainContentSection.updateSize, serving as an (IntSize) -> Unit.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class SizeCallback(
    private val sizeDelegate: MutableState<IntSize>
) : (IntSize) -> Unit {
    override operator fun invoke(size: IntSize) =
        TrainContentSection.updateSize(sizeDelegate, IntSize(size.width, size.height))
}
