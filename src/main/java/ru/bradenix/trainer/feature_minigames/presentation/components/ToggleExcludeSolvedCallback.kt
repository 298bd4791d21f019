/*
 * Adapts a no-argument toggle into a Boolean callback, ignoring the passed value and just calling
 * the toggle.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ToggleExcludeSolvedCallback(
    private val toggleExcludeSolved: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        toggleExcludeSolved()
    }
}
