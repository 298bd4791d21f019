/*
 * Turns taps inside a pointer input block into flips of a shared visibility flag.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * detectTapGestures suspends while it listens, so this belongs in a pointerInput block.
 */
internal suspend fun PointerInputScope.AboutTypePreviewPointerToggle(visibleState: MutableState<Boolean>) =
    detectTapGestures(
        onTap = AboutTypePreviewVisibleToggle(visibleState)
    )
