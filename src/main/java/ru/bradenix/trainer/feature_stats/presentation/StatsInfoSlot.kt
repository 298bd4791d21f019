package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * TopAppBar navigation icon of the Stats screen. Shown only in team mode,
 * slot mode and standalone mode.
 */
@Composable
internal fun StatsInfoSlot(component: StatsComponent) {
    // With none of the three modes set, nothing is emitted and the bar has no navigation icon.
    if (component.isForTeams || component.isSlot || component.isStandalone) {
        IconButton(onClick = { component.onEvent(StatsEvent.OnBack) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Theme.colorScheme.onBackground)
        }
    }
}
