package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import android.net.Uri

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

@Composable
internal fun RowScope.TopBarActions(
    teamInfoState: State<TeamInfo?>,
    userState: State<User?>,
    isEditModeState: MutableState<Boolean>,
    teamNameState: MutableState<String>,
    component: TeamsComponent,
    scope: CoroutineScope,
    teamImageUriState: MutableState<Uri?>,
    mainSnackbarHost: SnackbarHostState,
    context: Context,
    metrics: Metrics,
    isLeaveSheetVisibleState: MutableState<Boolean>,
) {
    // Nothing is drawn while team info is still null or for a demo team, so the bar has no actions
    // until real data arrives.
    val teamInfo = teamInfoState.value
    if (teamInfo != null && teamInfo.isNotDemo) {
        // Only the team's creator can edit; any other member gets the "more" menu, whose single
        // item is leaving the team.
        if (teamInfo.isCreator(userState.value)) {
            // Switching edit mode animates between the save button and the edit icon instead of
            // swapping them at once.
            AnimatedContent(targetState = isEditModeState.value) { isEditMode ->
                if (isEditMode) {
                    // Save stays disabled while the team name is empty. Edit mode is left only on
                    // success, so a failed save keeps the user's changes on screen.
                    IconButton(
                        onClick = {
                            component.onEvent(
                                TeamsEvent.Editor(
                                    action = TeamsEvent.Editor.Action.Update,
                                    onSuccess = {
                                        component.onEvent(
                                            TeamsEvent.UpdateData(
                                                forceUpdate = true,
                                                closeSearch = false
                                            )
                                        )
                                        isEditModeState.value = false
                                        scope.launch {
                                            // The refresh with forceUpdate is requested before
                                            // this message so the saved data reloads while the
                                            // long snackbar is visible.
                                            mainSnackbarHost.showSnackbar(
                                                context.getString(FeatureTeamsResources.string.teams_save_success),
                                                duration = SnackbarDuration.Long
                                            )
                                        }
                                    },
                                    onFailure = {
                                        if (it is FieldCheckError) {
                                            // Only FieldCheckError shows a message; any other
                                            // failure leaves edit mode on with no feedback.
                                            scope.launch {
                                                // The title string is used twice, once with ':'
                                                // trimmed from both ends and lowercased, and once
                                                // only lowercased, to fill the placeholders of
                                                // teams_invalid_resources.
                                                mainSnackbarHost.showSnackbar(
                                                    context.getString(
                                                        FeatureTeamsResources.string.teams_invalid_resources,
                                                        context.getString(FeatureTeamsResources.string.teams_title).trim(':').lowercase(),
                                                        context.getString(FeatureTeamsResources.string.teams_check_fields_sub),
                                                        context.getString(FeatureTeamsResources.string.teams_title).lowercase(),
                                                    ),
                                                    duration = SnackbarDuration.Short
                                                )
                                            }
                                        }
                                    }
                                )
                            )
                        },
                        enabled = teamNameState.value.isNotEmpty(),
                    ) {
                        Text(
                            text = stringResource(FeatureTeamsResources.string.teams_save),
                            style = Theme.typography.j
                        )
                    }
                } else {
                    // Entering edit mode is reported to metrics before the state flips.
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
            // rememberSaveable keeps the menu open across configuration changes such as rotation.
            var isPopupVisible by rememberSaveable { mutableStateOf(false) }
            Box {
                IconButton(
                    onClick = {
                        metrics.onEvent(MetricsEvent.OnOpenTeamSettings)
                        isPopupVisible = true
                    }
                ) {
                    Text(
                        text = stringResource(CoreUiResources.string.str_more),
                        style = Theme.typography.j
                    )
                    Icon(
                        painter = painterResource(CoreUiResources.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // The menu sits inside the same Box as its button so it anchors to that button.
                EnhancedDropdownMenu(
                    expanded = isPopupVisible,
                    onDismissRequest = { isPopupVisible = false }
                ) {
                    // Closing the menu and opening the leave sheet happen in one click, so both
                    // are never visible together.
                    Row(
                        modifier = Modifier
                            .clickable(
                                onClick = { isPopupVisible = false; isLeaveSheetVisibleState.value = true }
                            )
                            .padding(8.dp)
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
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
                            style = Theme.typography.j
                        )
                    }
                }
            }
        }
    }
}
