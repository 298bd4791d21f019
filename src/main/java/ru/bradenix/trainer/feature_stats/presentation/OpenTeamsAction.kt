package ru.bradenix.trainer.feature_stats.presentation

/**
 * Teams-card tap → opens the teams.
 */
internal class OpenTeamsAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Only forwards the teams event.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.OnOpenTeams)
    }
}
