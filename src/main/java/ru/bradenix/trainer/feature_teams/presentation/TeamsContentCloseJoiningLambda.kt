/*
 * A zero-argument callback that sends CloseTeamJoining to the component; the joining screen's
 * close button uses it.
 */
package ru.bradenix.trainer.feature_teams.presentation

import kotlin.jvm.internal.Lambda

internal class TeamsContentCloseJoiningLambda(
    private val component: TeamsComponent
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        component.onEvent(TeamsEvent.CloseTeamJoining)
    }
}
