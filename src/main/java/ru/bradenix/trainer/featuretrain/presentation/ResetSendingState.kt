/*
 * Failure callback for publishing that only clears the sending flag.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

internal class ResetSendingState(
    private val isSending: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        isSending.value = false
    }
}
