/*
 * Copies the team's invite code to the clipboard and confirms it with a snackbar. It first sends
 * OnShareInviteCode with isShare = false, then formats the code, sets the clipboard text and
 * finally shows the message.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.buildAnnotatedString

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.bradenix.trainer.feature_teams.R as FeatureTeamsResources
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class CopyInviteCodeAction(
    private val component: TeamsComponent,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val teamInfoDelegate: State<TeamInfo?>,
    private val context: Context,
    private val hostState: SnackbarHostState,
) : () -> Unit {

    override fun invoke() {
        component.onEvent(
            event = TeamsEvent.OnShareInviteCode(
                isShare = false,
            ),
        )

        val annotatedString = buildAnnotatedString {
            // Formats the teams_share_invite_code resource with the invite code read from the
            // state at click time, which is the same text ShareInviteCodeAction shares.
            append(text = teamInfoDelegate.value?.inviteCode?.let {
                context.getString(FeatureTeamsResources.string.teams_share_invite_code, it)
            })
        }

        clipboardManager.setText(annotatedString)

        // showSnackbar suspends while the message is shown, so it is launched in scope and invoke
        // returns at once.
        scope.launch {
            hostState.showSnackbar(
                message = context.getString(FeatureTeamsResources.string.teams_code_success_copy),
            )
        }
    }
}
