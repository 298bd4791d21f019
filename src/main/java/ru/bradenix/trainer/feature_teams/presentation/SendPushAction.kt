/*
 * Handles the send-push tap. Demo teams only get the demo sheet flag set. Other teams send a
 * SendPush event to the component carrying two callbacks: the first shows a sent snackbar and the
 * second a not-sent snackbar.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class SendPushAction(
    private val info: TeamInfo,
    private val component: TeamsComponent,
    private val showPushDemoSheet: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (info.isDemo) {
            showPushDemoSheet.value = true
        } else {
            component.onEvent(TeamsEvent.SendPush(
                {
                    scope.launch {
                        mainSnackbarHost.showSnackbar(context.getString(R.string.teams_push_sent))
                    }
                },
                {
                    // The second SendPush callback shows the not-sent message with
                    // SnackbarDuration.Short, also in a launched coroutine.
                    scope.launch {
                        mainSnackbarHost.showSnackbar(
                            context.getString(R.string.teams_push_not_sent),
                            actionLabel = "",
                            duration = SnackbarDuration.Short,
                        )
                    }
                }
            ))
        }
    }
}
