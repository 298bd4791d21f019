/*
 * Adapts a no-argument toggle callback into a (Boolean) -> Unit listener that ignores the checked
 * value.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

class ToggleExcludeSolvedHandler(
	@JvmField val toggleExcludeSolved: () -> Unit
) : Function1<Boolean, Unit> {
	override fun invoke(checked: Boolean) {
		toggleExcludeSolved()
	}
}
