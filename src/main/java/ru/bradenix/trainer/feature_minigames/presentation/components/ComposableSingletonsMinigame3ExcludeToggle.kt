/*
 * Adapts a no-argument action into a (Boolean) -> Unit callback that runs the action on each call.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ComposableSingletonsMinigame3ExcludeToggle(
    private val toggleExcludeSolved: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        toggleExcludeSolved()
    }
}
