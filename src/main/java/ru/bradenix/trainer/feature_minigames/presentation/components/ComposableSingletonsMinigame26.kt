/*
 * Draws a tappable rounded row that toggles GameParam.ExcludeSolved in a MinigameParamsScope's
 * params, with a label and a checkbox that reflects whether the entry is present. The row and the
 * checkbox both call the same toggle, which sends a new params collection through updateParams.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

/**
 * Params row with the exclude-solved toggle.
 */
internal object ComposableSingletonsMinigame26 {
    /**
     * The toggle reads params when it is called and passes updateParams a copy with ExcludeSolved
     * added or removed, so repeated taps alternate between the two states.
     */
    val content: @Composable MinigameParamsScope.() -> Unit = {
        val toggleExcludeSolved = {
            updateParams(
                if (params.contains(GameParam.ExcludeSolved)) {
                    params - GameParam.ExcludeSolved
                } else {
                    params + GameParam.ExcludeSolved
                }
            )
        }
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background)
                .clickable(onClick = toggleExcludeSolved)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the spare width, which pushes the checkbox to the end
            // of the row.
            Text(
                text = stringResource(R.string.minigame_param_exclude_solved),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                style = Theme.typography.bodyLarge,
            )
            // The checked state comes straight from params, with no local copy.
            EnhancedCheckbox(
                GameParam.ExcludeSolved in params,
                { toggleExcludeSolved() },
            )
        }
    }
}
