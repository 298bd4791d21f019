/*
 * Shares the invite code through the system chooser. It sends OnShareInviteCode with isShare =
 * true, builds a plain-text ACTION_SEND intent, wraps it in a chooser and starts it from context.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State

import ru.bradenix.trainer.feature_teams.R as FeatureTeamsResources
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/**
 * Отправляет событие шаринга в компонент и открывает системный шаринг
 * с кодом приглашения.
 */
internal class ShareInviteCodeAction(
    private val component: TeamsComponent,
    private val context: Context,
    private val teamInfoDelegate: State<TeamInfo?>,
) : () -> Unit {

    override fun invoke() {
        component.onEvent(
            event = TeamsEvent.OnShareInviteCode(
                isShare = true,
            ),
        )

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                teamInfoDelegate.value?.inviteCode?.let {
                    context.getString(FeatureTeamsResources.string.teams_share_invite_code, it)
                },
            )
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(intent, null)
        context.startActivity(shareIntent)
    }
}
