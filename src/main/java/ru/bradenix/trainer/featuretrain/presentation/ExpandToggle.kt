/*
 * Flips the shared expanded flag on each call, so taps alternate between open and closed.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

internal class ExpandToggle(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = expandedState.toggleExpanded()
}
