/*
 * Builds a tap handler that ignores the tap position and flips the visibility flag.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal fun AboutTypePreviewVisibleToggle(visibleState: MutableState<Boolean>) = { _: Offset ->
    visibleState.value = !visibleState.value
}
