/*
 * Takes a reported size and passes a new IntSize, built from its width and height, to setSize
 * along with the target state.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class SizeChangedLambda(
    private val sizeDelegate: MutableState<IntSize>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        setSize(sizeDelegate, IntSize(size.width, size.height))
    }
}
