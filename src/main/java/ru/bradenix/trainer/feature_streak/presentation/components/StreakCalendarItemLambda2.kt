/*
 * Stored composable lambda that renders the given string as a centered, full-width title in the
 * theme's onBackground color, as the content of an AnimatedContent block.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import ru.bradenix.trainer.coreui.composables.Theme

/**
 * The String is the target state that AnimatedContent passes in, so each new text is animated in.
 */
internal val monthTitle: @Composable AnimatedContentScope.(String) -> Unit = { text: String ->
    Text(
        text = text,
        color = Theme.colorScheme.onBackground,
        fontWeight = FontWeight.k,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}
