/*
 * Builds an icon-only back-arrow button that clears the shared lesson selection when pressed.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal fun LessonResetButton(
    selectedLessonIndex: MutableState<Int?>,
): @Composable () -> Unit = {
    IconButton(
        onClick = remember(selectedLessonIndex) {
            // Remembering with the state object as key keeps one callback per selection holder, so
            // recomposition does not rebuild onClick.
            ClearLessonSelection(
                selectedLessonIndex = selectedLessonIndex,
            )
        },
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}
