/*
 * Adapts a no-argument toggle to a Boolean listener; every call runs the toggle, whatever checked
 * is.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ExcludeSolvedToggleCallback(
    private val toggleExcludeSolved: () -> Unit
) : (/*checked*/ Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        toggleExcludeSolved()
    }
}
