package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.bradenix.trainer.feature_teams.R

/**
 * Лямбда для покидания команды
 */
internal class TeamsContentLeaveLambda(
    private val component: TeamsComponent,
    private val scope: CoroutineScope,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
    private val isLeaveSheetVisibleDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * This sends the event only. The sheet and snackbar change only if the component later runs
     * onSuccess callback. The callback closes the sheet first and then shows the success snackbar.
     * showSnackbar suspends until the snackbar is dismissed, so the sheet does not stay open that
     * long.
     */
    override fun invoke() {
        component.onEvent(
            TeamsEvent.LeaveTeam(
                onSuccess = {
                    isLeaveSheetVisibleDelegate.value = false
                    scope.launch {
                        mainSnackbarHost.showSnackbar(
                            message = context.getString(R.string.teams_leave_success)
                        )
                    }
                }
            )
        )
    }
}
