/*
 * Renders a clickable row that turns the ExcludeSolved game parameter on and off. The row and its
 * checkbox share one toggle, which builds the changed parameter collection and passes it to
 * updateParams. The checkbox state is read again from params, so it shows whatever updateParams
 * stores back rather than local state.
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

internal val ExcludeSolvedParamContent: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved: () -> Unit = {
        updateParams(
            if (params.contains(GameParam.ExcludeSolved)) {
                // Flag is present, so the result without it is handed to updateParams; params
                // itself is not reassigned here.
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
        // Weight 1f lets the label fill all width the checkbox leaves, so the checkbox sits at the
        // row's end.
        Text(
            text = stringResource(R.string.minigame_param_exclude_solved),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            style = Theme.typography.j,
        )

        val checked = params.contains(GameParam.ExcludeSolved)
        // The value the checkbox reports is ignored, and it calls the same toggle as the row, so
        // row and checkbox cannot disagree.
        EnhancedCheckbox(
            checked,
            { toggleExcludeSolved() },
        )
    }
}
