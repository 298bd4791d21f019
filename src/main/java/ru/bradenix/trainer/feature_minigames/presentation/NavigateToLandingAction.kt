/*
 * Gives a callback that sends the NavigateToLanding event to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal fun NavigateToLandingAction(component: MinigamesComponent): () -> Unit {
    return { component.onEvent(MinigamesEvent.NavigateToLanding) }
}
