/*
 * Renders one toggle row for the exclude-solved minigame option and writes changes back through
 * the params scope. The checkbox state is read from the current params set on every composition.
 * Tapping the row and tapping the checkbox both run the same toggle, which builds a new set and
 * hands it to updateParams.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

/**
 * Параметр для исключения решенных
 */
internal object ExcludeSolvedParamContent : @Composable MinigameParamsScope.() -> Unit {

    @Composable
    override fun invoke(scope: MinigameParamsScope) {

        // Checked state is derived from the set, not stored locally, so it always follows whatever
        // updateParams produces.
        val isSelected = GameParam.ExcludeSolved in scope.params

        // Reads scope.params when invoked rather than at composition, then adds or removes the
        // option: a set of {X} becomes {X, ExcludeSolved}, and a second toggle returns it to {X}.
        val toggleSelection: () -> Unit = {
            val current = scope.params
            val param = GameParam.ExcludeSolved
            val updated = if (current.contains(param)) {
                current - param
            } else {
                current + param
            }
            scope.updateParams(updated)
        }

        // The whole row is clickable, so tapping the label text toggles the option just like the
        // checkbox does.
        Row(modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = Theme.colorScheme.background)
            .clickable(onClick = toggleSelection)
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                text = stringResource(R.string.minigame_param_exclude_solved),
                style = Theme.typography.bodyLarge
            )

            // The boolean the checkbox reports is ignored and the toggle is recomputed from
            // params, so both inputs give the same result.
            EnhancedCheckbox(
                checked = isSelected,
                onCheckedChange = remember(toggleSelection) { { _: Boolean -> toggleSelection() } }
            )
        }
    }
}
