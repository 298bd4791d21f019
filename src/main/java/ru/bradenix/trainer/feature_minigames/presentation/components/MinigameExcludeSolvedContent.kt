/*
 * Renders the minigame parameter row that switches exclusion of solved questions on or off, as a
 * composable lambda run inside MinigameParamsScope. Tapping the row and toggling the checkbox both
 * go through one toggle, which reads the scope's params and passes a new collection to
 * updateParams.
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
 * The toggle works from the current params, not from the checkbox's reported state. If
 * ExcludeSolved is present it is removed, otherwise it is added, so params holding only
 * ExcludeSolved becomes empty.
 */
val MinigameParamsContentBody: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved = {
        val param = GameParam.ExcludeSolved
        updateParams(if (params.contains(param)) params - param else params + param)
    }

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Theme.colorScheme.background)
            .clickable(onClick = toggleExcludeSolved)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width left over, which keeps the checkbox at the
        // trailing edge.
        Text(
            text = stringResource(R.string.minigame_param_exclude_solved),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            style = Theme.typography.bodyLarge
        )

        // The checkbox's Boolean is discarded, so its checked state always follows params.
        EnhancedCheckbox(
            checked = params.contains(GameParam.ExcludeSolved),
            onCheckedChange = remember(toggleExcludeSolved) { { _: Boolean -> toggleExcludeSolved() } }
        )
    }
}
