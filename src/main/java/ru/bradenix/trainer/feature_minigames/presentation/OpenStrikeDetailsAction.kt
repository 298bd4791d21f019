/*
 * Action for the star button in the top bar: it sends OpenStrikeDetails to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal class OpenStrikeDetailsAction(
    private val component: MinigamesComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(MinigamesEvent.OpenStrikeDetails)
    }
}
