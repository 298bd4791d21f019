/*
 * Gives a callback that sends the NavigateToMain event to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal fun NavigateToMainAction(component: MinigamesComponent): () -> Unit {
    return { component.onEvent(MinigamesEvent.NavigateToMain) }
}
