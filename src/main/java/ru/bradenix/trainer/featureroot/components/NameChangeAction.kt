/*
 * Text-change callback that stores each edited name in the given MutableState, replacing the
 * previous value.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableState

internal class NameChangeAction(private val currentName: MutableState<String>) : (String) -> Unit {
    override fun invoke(name: String) {
        currentName.value = name
    }
}
