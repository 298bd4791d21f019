/*
 * Draws a rounded, clickable row with a label and a checkbox that switch GameParam.ExcludeSolved
 * on or off in the minigame params. The checked state is read from params on each composition. The
 * row and the checkbox share one toggle, which passes a rebuilt params value to updateParams.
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

// Checkbox row that toggles GameParam.ExcludeSolved.
internal class ExcludeSolvedOption {

    @Composable
    fun MinigameParamsScope.Content() {
        val isChecked = params.contains(GameParam.ExcludeSolved)
        // Reads params again at click time and ignores the checkbox's own value, so row and
        // checkbox clicks act the same.
        val toggleExcludeSolved = {
            updateParams(if (params.contains(GameParam.ExcludeSolved)) params - GameParam.ExcludeSolved
                         else params + GameParam.ExcludeSolved)
        }

        // Clip comes before background and clickable so both keep the rounded shape. Padding after
        // clickable keeps the 16 dp border inside the touch area.
        Row(
            Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background)
                .clickable(onClick = toggleExcludeSolved)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes the free width, pushing the checkbox to the row's end.
            Text(
                text = stringResource(R.string.minigame_param_exclude_solved),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                style = Theme.typography.bodyLarge,
            )
            EnhancedCheckbox(checked = isChecked, onCheckedChange = { toggleExcludeSolved() })
        }
    }
}
