/*
 * Adapts the no-argument toggle to a Boolean callback; the incoming value is ignored, and each
 * call runs the toggle once.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import kotlin.jvm.internal.Lambda

internal class ExcludeSolvedToggleCallback(
    private val toggleExcludeSolved: () -> Unit,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        toggleExcludeSolved()
    }
}
