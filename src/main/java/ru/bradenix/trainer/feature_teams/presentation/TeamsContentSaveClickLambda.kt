/*
 * Handles the save click. It sends SaveTeamChanges with the current name and image to the
 * component, turns edit mode off, and then shows a changes-saved snackbar. The event goes out
 * before the flag changes, and the snackbar is launched in the given scope, so invoke returns at
 * once.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class TeamsContentSaveClickLambda(
    private val component: TeamsComponent,
    private val scope: CoroutineScope,
    private val teamName: MutableState<String>,
    private val teamImageUri: MutableState<String>,
    private val teamInfo: State<TeamInfo?>,
    private val isEditMode: MutableState<Boolean>,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        component.onEvent(
            TeamsEvent.SaveTeamChanges(
                teamName.value,
                // An unchanged image is sent as an empty string
                if (teamImageUri.value == teamInfo.value?.image) {
                    ""
                } else {
                    teamImageUri.value
                }
            )
        )

        isEditMode.value = false

        // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
        // coroutine rather than blocking the click.
        scope.launch {
            mainSnackbarHost.showSnackbar(context.getString(R.string.teams_changes_saved))
        }
    }
}
