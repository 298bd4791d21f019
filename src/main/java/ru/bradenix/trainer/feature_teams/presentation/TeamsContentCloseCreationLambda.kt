/*
 * Turns a no-argument call into the event that closes the team creation sheet on the given
 * component.
 */
package ru.bradenix.trainer.feature_teams.presentation

/**
 * Лямбда для закрытия шторки создания команды
 */
internal class TeamsContentCloseCreationLambda(
    private val component: TeamsComponent,
) : Function0<Unit> {
    override fun invoke() {
        component.onEvent(
            TeamsEvent.CloseTeamCreation,
        )
    }
}
