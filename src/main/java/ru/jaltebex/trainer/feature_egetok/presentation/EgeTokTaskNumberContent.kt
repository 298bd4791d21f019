/*
 * Shows an item's task number as a white label on a translucent black capsule, with the text
 * formatted through the egetok_task_number string resource.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
private fun EgeTokTaskNumberContent(egeTok: EgeTok) {
    // When egeTok.task is null, the format argument falls back to 0, so the label still renders
    // with 0 instead of failing. The modifier chain follows the same clip, background, clickable,
    // padding order as the subject chip.
    Text(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { }
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = stringResource(R.string.egetok_task_number, egeTok.task?.number ?: 0),
        style = Theme.typography.labelWith,
        color = Color.White
    )
}
