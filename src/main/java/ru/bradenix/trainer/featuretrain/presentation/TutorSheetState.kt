/*
 * Defines the boolean state type that opens the tutor sheet, plus a factory for its starting
 * value.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal typealias MutableTutorSheetState = MutableState<Boolean>

internal object TutorSheetState {
    // A lambda, so each call creates a separate state set to false instead of sharing one
    // instance.
    val initial: () -> MutableTutorSheetState = { mutableStateOf(false) }
}
