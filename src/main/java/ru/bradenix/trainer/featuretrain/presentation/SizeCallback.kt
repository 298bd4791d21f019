/*
 * Stores a measured size into the shared size state, so readers of that state recompose with it.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeCallback(
    private val sizeState: MutableState<IntSize>,
) : (IntSize) -> Unit {

    override fun invoke(it: IntSize) {
        sizeState.value = IntSize(it.width, it.height)
    }
}
