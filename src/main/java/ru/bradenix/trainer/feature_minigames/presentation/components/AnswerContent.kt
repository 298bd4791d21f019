/*
 * Builds the content for an AnimatedVisibility block that shows a question's answer text in a
 * muted outline color with the body-large style.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * The returned lambda captures the question, so the answer is read again each time the content
 * composes.
 */
internal fun answerContentLambda(question: Question): @Composable AnimatedVisibilityScope.() -> Unit {
    return {
        val label = question.answer
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 12.dp),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyLarge
        )
    }
}
