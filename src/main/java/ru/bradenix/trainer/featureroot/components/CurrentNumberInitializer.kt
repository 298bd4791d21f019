/*
 * Supplies a new MutableState holding empty text each time it is invoked, for use as a state
 * initializer.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CurrentNumberInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
