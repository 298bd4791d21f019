/*
 * Closes the push form by writing false to the shared visibility state it was given.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.runtime.MutableState

internal class HidePushSendingAction(
    private val showPushSendingDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPushSendingDelegate.value = false
    }
}
