/*
 * A click callback that sends OpenPointsRating to the teams component on each invocation.
 */
package ru.bradenix.trainer.feature_teams.presentation

internal class OpenPointsRatingAction(
    private val component: TeamsComponent,
) : () -> Unit {

    override operator fun invoke() = component.onEvent(event = TeamsEvent.OpenPointsRating)

}
