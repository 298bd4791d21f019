/*
 * Displays a lesson module's name as plain text with default styling.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import ru.bradenix.trainer.feature_landing.domain.LessonModule

@Composable
internal fun LessonModuleTitle(module: LessonModule) {
    Text(
        text = module.name,
    )
}
