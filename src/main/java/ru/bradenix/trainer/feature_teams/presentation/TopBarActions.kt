/*
 * Renders the team screen's top-bar actions: an edit/save toggle for the team creator, a "more"
 * dropdown with a leave entry for other members, and nothing for a missing or demo team. The
 * caller owns the State and MutableState holders; this code reads team and user info and writes
 * edit mode and leave-sheet visibility back into them. Saving is handed to
 * TeamsContentSaveClickLambda, which gets those holders plus the component, scope, snackbar host
 * and context.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import ru.bradenix.trainer.coredomain.UserInfoModel

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.EnhancedDropdownMenu
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_teams.R as FeatureTeamsResources
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/**
 * Declared on RowScope, so whatever it emits is laid out in the caller's row. Reading the State
 * values here makes it recompose when they change.
 */
@Composable
internal fun RowScope.TopBarActions(
    teamInfoState: State<TeamInfo?>,
    userState: State<UserInfoModel?>,
    isEditModeState: MutableState<Boolean>,
    teamNameState: MutableState<String>,
    component: TeamsComponent,
    scope: CoroutineScope,
    teamImageUriState: MutableState<String>,
    mainSnackbarHost: SnackbarHostState,
    context: Context,
    metrics: Metrics,
    isLeaveSheetVisibleState: MutableState<Boolean>,
) {
    // Copying the value into a local lets the null check smart-cast teamInfo for the branches
    // below.
    val teamInfo = teamInfoState.value
    // While the team is null or a demo team, nothing is emitted.
    if (teamInfo != null && teamInfo.isNotDemo) {
        // The current user may be null. TeamInfo decides whether that user counts as the creator.
        if (teamInfo.isCreator(userState.value)) {
            // Keyed on the edit flag, so flipping it swaps the Save button and the edit icon with
            // AnimatedContent's default transition.
            AnimatedContent(targetState = isEditModeState.value) { isEditMode ->
                if (isEditMode) {
                    // Save stays disabled while the team name is empty.
                    IconButton(
                        onClick = TeamsContentSaveClickLambda(
                            component, scope, teamNameState, teamImageUriState, teamInfoState,
                            isEditModeState, mainSnackbarHost, context,
                        ),
                        enabled = teamNameState.value.isNotEmpty(),
                    ) {
                        Text(
                            text = stringResource(FeatureTeamsResources.string.teams_save),
                            style = Theme.typography.titleMedium
                        )
                    }
                } else {
                    // Logs the edit-start event before setting the flag; setting it makes
                    // AnimatedContent show Save.
                    IconButton(
                        onClick = {
                            metrics.onEvent(MetricsEvent.OnStartTeamEditing)
                            isEditModeState.value = true
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null
                        )
                    }
                }
            }
        } else {
            // The menu's open flag is kept with rememberSaveable, so an open menu survives
            // configuration changes. Unlike the leave-sheet flag, it belongs to this composable
            // alone.
            var isPopupVisible by rememberSaveable { mutableStateOf(false) }
            Box {
                // Logs the team-settings event, then opens the dropdown.
                IconButton(
                    onClick = {
                        metrics.onEvent(MetricsEvent.OnOpenTeamSettings)
                        isPopupVisible = true
                    }
                ) {
                    Text(
                        text = stringResource(CoreUiResources.string.str_more),
                        style = Theme.typography.titleMedium
                    )
                    Icon(
                        painter = painterResource(CoreUiResources.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Placed in the same Box as the button so the menu is anchored there; dismissing
                // it only clears the local flag.
                EnhancedDropdownMenu(
                    expanded = isPopupVisible,
                    onDismissRequest = { isPopupVisible = false }
                ) {
                    // Tapping the row first closes the menu, then raises the caller's leave-sheet
                    // flag; nothing here leaves the team. The two padding calls stack: 8dp on all
                    // sides plus 8dp horizontally gives 16dp left and right, 8dp top and bottom.
                    Row(
                        modifier = Modifier
                            .clickable(
                                onClick = { isPopupVisible = false; isLeaveSheetVisibleState.value = true }
                            )
                            .padding(8.dp)
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon and label share the theme's incorrect color.
                        Icon(
                            painter = painterResource(CoreUiResources.drawable.ic_move),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Theme.colorScheme.incorrect
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(FeatureTeamsResources.string.teams_leave),
                            color = Theme.colorScheme.incorrect,
                            style = Theme.typography.titleMedium
                        )
                    }
                }
            }
        }
    }
}
