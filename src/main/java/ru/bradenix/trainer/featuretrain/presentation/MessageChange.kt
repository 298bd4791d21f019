/*
 * Callback that writes each received string into the message holder through setMessage.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.d0_2

internal class MessageChange(
    private val messageDelegate: d0_2,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setMessage(messageDelegate, it)
    }
}
