/*
 * Shows an item's description in white text that switches between one ellipsized line and its full
 * length on each tap. The expanded flag lives in state owned by the caller, so a tap flips that
 * state and AnimatedContent animates between the two layouts.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
private fun EgeTokDescriptionContent(
    egeTok: EgeTok,
    isExpandedState: MutableState<Boolean>
) {
    // AnimatedContent is keyed on the flag's current value, so every toggle starts a transition.
    // The lambda's isExpanded picks maxLines, and Int.MAX_VALUE means no line limit.
    AnimatedContent(targetState = isExpandedState.value) { isExpanded ->
        Text(
            text = egeTok.description,
            style = Theme.typography.headlineWith,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 1,
            modifier = Modifier.pointerInput(Unit) {
                // pointerInput keyed on Unit installs the tap detector once and does not restart
                // it on recomposition. This works because the handler reads isExpandedState when
                // the tap happens instead of capturing a value.
                detectTapGestures {
                    isExpandedState.value = !isExpandedState.value
                }
            }
        )
    }
}
