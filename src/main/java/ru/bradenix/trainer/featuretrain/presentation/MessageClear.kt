/*
 * Zero-argument callback that resets the message holder through setMessage.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.d0_2

internal class MessageClear(
    private val messageDelegate: d0_2,
) : () -> Unit {
    override fun invoke() {
        setMessage(messageDelegate, "")
    }
}
