/*
 * Submit handler that reads the name state when clicked and passes its current value to
 * onSendName.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableState

internal class SendNameAction(
    private val onSendName: (String) -> Unit,
    private val currentName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSendName(currentName.value)
    }
}
