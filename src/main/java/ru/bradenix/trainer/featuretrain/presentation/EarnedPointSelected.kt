/*
 * True only when the earned point at this index equals the button value; an out-of-range index
 * gives false.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

internal class EarnedPointSelected(
    private val itemValue: Int,
    private val index: Int,
    private val taskState: State<Task>,
) : () -> Boolean {
    override fun invoke(): Boolean = itemValue == taskState.readTask().earnedPoints.getOrNull(index)
}
