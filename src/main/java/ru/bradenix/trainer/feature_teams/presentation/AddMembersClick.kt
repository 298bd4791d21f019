/*
 * Click callback with no arguments that sends the add-members event to the teams component.
 */
package ru.bradenix.trainer.feature_teams.presentation

internal class AddMembersClick(
    private val component: TeamsComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(TeamsEvent.OnWantAddMembers)
    }
}
