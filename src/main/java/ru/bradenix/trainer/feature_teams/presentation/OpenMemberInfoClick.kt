/*
 * Click callback tied to one member. Each call sends an open-member-info event that carries that
 * member to the teams component.
 */
package ru.bradenix.trainer.feature_teams.presentation

import ru.bradenix.trainer.feature_teams.domain.Member

internal class OpenMemberInfoClick(
    private val component: TeamsComponent,
    private val member: Member,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(TeamsEvent.OnOpenMemberInfo(member))
    }
}
