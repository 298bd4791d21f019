/*
 * Gives a callback that does nothing, for places that require one.
 */
package ru.bradenix.trainer.feature_minigames.presentation

internal fun NoOpAction(): () -> Unit {
    return {}
}
