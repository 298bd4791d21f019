/*
 * Draws the full-screen chooser that is shown while the join-or-create flag is true. It has a top
 * bar with a close button and two tappable cards: one sends OnWantCreateTeam to the component and
 * the other sends OnWantJoinToTeam. Both the close button and the system back press set the shared
 * flag to false. TeamJoinOrCreateVisibility reads that flag to hide this body, so the body never
 * has to remove itself.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.TeamsContentAnimatedBodyLambda(
    disposableStatusBar: @Composable () -> Unit,
    isTeamJoiningOrCreationVisible: MutableState<Boolean>,
    component: TeamsComponent,
) {
    // The status-bar composable passed in runs before the layout, inside the same animated scope
    // as the chooser.
    disposableStatusBar()
    Column(Modifier.fillMaxSize().background(Theme.colorScheme.background)) {
        TopAppBar(
            title = { Text(stringResource(R.string.teams_which_team)) },
            navigationIcon = {
                IconButton(onClick = { isTeamJoiningOrCreationVisible.value = false }) {
                    // The icon has no content description, so the button gets no spoken label of
                    // its own.
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        )
        // Takes the remaining height below the top bar, then gets 16 padding on every side; cards
        // are 12 apart and centred horizontally.
        Column(
            Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The option list is built once and then remembered: title, description, icon and
            // click action.
            val options = remember {
                // Because remember has no keys, both click lambdas keep the component from the
                // first composition, even if a different one is passed later.
                listOf(
                    Quadriple(
                        R.string.teams_create_team_button,
                        R.string.teams_create_team_description,
                        ru.bradenix.trainer.core_ui.R.drawable.zap,
                        { component.onEvent(TeamsEvent.OnWantCreateTeam) },
                    ),
                    Quadriple(
                        R.string.teams_join_team_button,
                        R.string.teams_join_team_description,
                        ru.bradenix.trainer.core_ui.R.drawable.heart_letter,
                        { component.onEvent(TeamsEvent.OnWantJoinToTeam) },
                    ),
                )
            }
            // Destructuring follows the data class's component order: first is the title, second
            // the description, third the drawable and fourth the click action.
            for ((labelResId, textValue, icon, onClick) in options) {
                // Clip comes before background and clickable, so both the fill and the ripple
                // follow the medium shape, and the padding lies inside the tappable area.
                Row(
                    Modifier.fillMaxWidth().clip(Theme.shapes.medium)
                        .background(Theme.colorScheme.surfaceVariant)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With weight(1f), the text column gets whatever width is left after the fixed
                    // 16 spacer and the 40 icon, so long descriptions wrap rather than push the
                    // icon out.
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(labelResId), style = Theme.typography.titleMedium)
                        Spacer(Modifier.height(4.dp))
                        // The description is drawn in the outlineVariant colour, set apart from
                        // the title above it.
                        Text(stringResource(textValue), color = Theme.colorScheme.outlineVariant, style = Theme.typography.bodyMedium)
                    }
                    Spacer(Modifier.width(16.dp))
                    Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
                }
            }
        }
    }
    // A system back press hides the chooser in the same way as the close button, instead of
    // leaving the screen.
    BackHandler { isTeamJoiningOrCreationVisible.value = false }
}

/** The four values of one chooser card. */
private data class Quadriple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
