package ru.bradenix.trainer.feature_teams.presentation

/**
 * Лямбда для создани команды с указанием названия команды и аватара команды
 */
internal class TeamsContentCreateTeamLambda(
    private val component: TeamsComponent,
) : Function2<String, String, Unit> {
    /**
     * The name and image URI string are passed to the event unchanged. No trimming or validation
     * is done here.
     */
    override fun invoke(name: String, imageUri: String) {
        component.onEvent(
            TeamsEvent.CreateTeam(
                name = name,
                imageUri = imageUri,
            ),
        )
    }
}
