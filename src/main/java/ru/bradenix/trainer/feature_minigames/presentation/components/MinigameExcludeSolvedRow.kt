/*
 * Renders a tappable settings row that turns the ExcludeSolved flag on or off in the params of the
 * surrounding MinigameParamsScope. The row and the checkbox both call one toggle lambda, which
 * reads params, adds or removes GameParam.ExcludeSolved, and passes the result to updateParams.
 * The checkbox's checked state is read from the same params, so what it shows follows whatever
 * updateParams does with the change.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

/**
 * The toggle checks membership first, so it adds ExcludeSolved only when it is absent and removes
 * it only when present. Clip comes before background and clickable so the press ripple keeps the
 * rounded corners, and padding comes after clickable so the whole padded area reacts to taps.
 */
internal val MinigameExcludeSolvedRow: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved = {
        if (params.contains(GameParam.ExcludeSolved))
            updateParams(params - GameParam.ExcludeSolved)
        else
            updateParams(params + GameParam.ExcludeSolved)
    }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Theme.colorScheme.background, RectangleShape)
            .clickable(onClick = toggleExcludeSolved)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label all the width the checkbox leaves, which pushes the checkbox
        // to the trailing edge.
        Text(
            text = stringResource(R.string.minigame_param_exclude_solved),
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            style = Theme.typography.bodyLarge
        )
        // The new checked value is ignored and the shared toggle runs instead, so tapping the box
        // or the row does the same thing.
        EnhancedCheckbox(
            checked = params.contains(GameParam.ExcludeSolved),
            onCheckedChange = { toggleExcludeSolved() }
        )
    }
}
