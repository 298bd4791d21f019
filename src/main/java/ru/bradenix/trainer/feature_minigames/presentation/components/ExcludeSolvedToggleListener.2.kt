/*
 * Adapts a no-argument toggle to a Boolean callback; the checked value is ignored.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

class ExcludeSolvedToggleListener(private val toggleExcludeSolved: () -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        toggleExcludeSolved()
    }

}
