package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import android.content.Intent

import ru.bradenix.trainer.feature_teams.R as FeatureTeamsResources

/**
 * Отправляет событие шаринга в компонент и открывает системный шаринг
 * с кодом приглашения.
 */
internal class ShareInviteCodeAction(
    private val component: TeamsComponent,
    private val context: Context,
    private val teamInfoDelegate: Any,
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
                `TeamsContent$lambda$0`(teamInfoDelegate)?.inviteCode?.let {
                    context.getString(FeatureTeamsResources.string.teams_share_invite_code, it)
                },
            )
            type = "text/plain"
        }

        // Wrapping the intent in a chooser always shows the app picker instead of a saved default.
        // A null title leaves the system heading.
        val shareIntent = Intent.createChooser(intent, null)
        context.startActivity(shareIntent)
    }
}
