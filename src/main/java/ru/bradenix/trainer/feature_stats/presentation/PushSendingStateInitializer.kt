/*
 * Factory for the push form visibility state, which starts hidden as false; each call returns a
 * new, independent state.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

// Initial state of the push sending form: hidden
internal object PushSendingStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        val initialState = false
        // Under structural equality, writing a value equal to the current one does not notify
        // readers.
        val policy = structuralEqualityPolicy<Boolean>()
        return mutableStateOf(initialState, policy)
    }
}
