/*
 * Gives a callback that sends the NavigateToStats event to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal fun NavigateToStatsAction(component: MinigamesComponent): () -> Unit {
    return { component.onEvent(MinigamesEvent.NavigateToStats) }
}
