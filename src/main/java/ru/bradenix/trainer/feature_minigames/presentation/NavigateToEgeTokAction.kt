/*
 * Gives a callback that sends the NavigateToEgeTok event to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal fun NavigateToEgeTokAction(component: MinigamesComponent): () -> Unit {
    return { component.onEvent(MinigamesEvent.NavigateToEgeTok) }
}
