/*
 * Adapts a no-argument callback into a Boolean listener that ignores the checked value.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ExcludeSolvedToggleListener(
    private val toggleExcludeSolved: () -> Unit,
): (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        toggleExcludeSolved()
    }
}
