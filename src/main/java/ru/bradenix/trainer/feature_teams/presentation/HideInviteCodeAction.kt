/*
 * A click callback that sends UpdateInviteCode(false) to the teams component each time it is
 * invoked.
 */
package ru.bradenix.trainer.feature_teams.presentation

internal class HideInviteCodeAction(
    private val component: TeamsComponent,
) : () -> Unit {

    override operator fun invoke() = component.onEvent(
        event = TeamsEvent.UpdateInviteCode(false)
    )

}
