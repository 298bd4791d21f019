/*
 * Shows the hint text under the rating header, and the wording depends on component.isForTeams. In
 * team mode it uses the team subtitle and adds a second team-only line below it. Otherwise it
 * shows only the general subtitle.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.R

@Composable
internal fun ColumnScope.HintSubtitleContent(component: RatingComponent, isExpanded: Boolean) {
        // Both lines share the same side and bottom padding, so the team-only second line lines up
        // under the first.
        Text(
            text = stringResource(
                when {
                    component.isForTeams -> R.string.rating_hint_subtitle_teams
                    else -> R.string.rating_hint_subtitle
                }
            ),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyMedium
        )
        // There is no else branch. Outside team mode nothing is emitted here, and the column holds
        // a single line.
        when {
            component.isForTeams -> {
                Text(
                    text = stringResource(R.string.rating_hint_subtitle_teams2),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.bodyMedium
                )
            }
        }
    }
