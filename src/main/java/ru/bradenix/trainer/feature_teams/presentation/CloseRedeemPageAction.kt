package ru.bradenix.trainer.feature_teams.presentation

/**
 * Обработчик закрытия Redeem Page: отправляет событие закрытия в компонент.
 */
internal class CloseRedeemPageAction(
    private val component: TeamsComponent,
) : () -> Unit {

    /**
     * Sends the same CloseRedeemPage event as the top bar navigation icon.
     */
    override fun invoke() {
        component.onEvent(event = TeamsEvent.CloseRedeemPage)
    }
}
