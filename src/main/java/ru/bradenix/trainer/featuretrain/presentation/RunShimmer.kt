/*
 * Moves an Animatable forward by 2 every 12 ms in a loop with no exit, wrapping at width, until
 * the caller's scope is cancelled.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.runShimmer(
    animatable: Animatable<Float, *>,
    width: Int,
) {
    while (true) {
        // With width 100 and value 99, 101 % 100 gives 1, so the wrap jumps back.
        val newValue = (animatable.value + 2) % width
        when {
            // Each step launches a child animation without waiting for it; a new animateTo cancels
            // the one still running.
            newValue > 2f -> launch {
                animatable.animateTo(
                    targetValue = newValue,
                )
            }

            else -> animatable.snapTo(
                newValue
            )
        }

        delay(12L)
    }
}
