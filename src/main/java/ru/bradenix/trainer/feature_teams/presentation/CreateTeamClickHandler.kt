/*
 * A click callback that ignores its argument and sends the create-team event to the component.
 */
package ru.bradenix.trainer.feature_teams.presentation

internal class CreateTeamClickHandler(private val component: TeamsComponent) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        component.onEvent(event = TeamsEvent.OnWantCreateTeam)
    }
}
