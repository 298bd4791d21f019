/*
 * Callable that writes each received string into the shared name state, replacing the previous
 * value.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class UpdateNameAction(private val currentName: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        currentName.value = it
    }
}
