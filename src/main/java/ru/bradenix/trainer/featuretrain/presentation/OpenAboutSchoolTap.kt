/*
 * Inside a pointer input block, suspends while detecting taps and sends OpenAboutSchool to the
 * component on every tap.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.openAboutSchoolOnTap(component: TrainComponent) {
    detectTapGestures {
        component.onEvent(TrainEvent.OpenAboutSchool)
    }
}
