/*
 * Close button that clears the selected module by setting its index to null.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Сбрасывает выбранный модуль
 */
@Composable
internal fun LessonModuleItemButton(
    selectedModuleIndexState: MutableState<Int?>
) {
    // Any composable reading this state recomposes with no module selected.
    IconButton(onClick = {
        selectedModuleIndexState.value = null
    }) {
        Text(text = "Закрыть")
    }
}
