/*
 * Creates the sending-flag state, starting as false; each call returns a new holder.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsSendingState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
