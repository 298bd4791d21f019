/*
 * A zero-argument callback that sends CloseTeamJoining to the given component each time it is
 * invoked.
 */
package ru.bradenix.trainer.feature_teams.presentation

import kotlin.jvm.internal.Lambda

internal class TeamsContentCloseDialogLambda(
    private val component: TeamsComponent
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        component.onEvent(
            TeamsEvent.CloseTeamJoining
        )
    }
}
