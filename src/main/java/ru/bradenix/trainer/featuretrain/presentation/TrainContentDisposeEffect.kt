/*
 * Implements the disposal half of a Compose DisposableEffect: when the effect leaves composition,
 * dispose() resets the shared previous-solution state to null.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class TrainContentDisposeEffect(private val previousItem: MutableState<StudentSolutionEntity?>) : DisposableEffectResult {

    override fun dispose() {
        previousItem.value = null
    }
}
