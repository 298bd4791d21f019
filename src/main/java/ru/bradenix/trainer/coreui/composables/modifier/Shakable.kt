/*
 * Animates a horizontal offset back and forth, with the shakable modifier applying it. Call shake
 * from a coroutine. A second call while one is running cancels the running animateTo.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Horizontal shake of an element (a wrong answer). [shake] swings it 20 times between the two
 * sides, [duration] ms a swing, the last swing back to rest: shake(30) runs 600 ms.
 */
class ShakingState(val direction: Direction) {
    enum class Direction { LEFT_THEN_RIGHT, RIGHT_THEN_LEFT }

    /** Current offset in dp. */
    val offset = Animatable(0f)

    suspend fun shake(duration: Int) {
        // The direction only picks the sign of the first swing; every swing after it alternates.
        val first = if (direction == Direction.LEFT_THEN_RIGHT) -STRENGTH else STRENGTH
        // For LEFT_THEN_RIGHT the targets run -8, 8, -8 … up to i = 18, which is -8. At i = 19 the
        // target is 0, which ends the shake at rest.
        repeat(SWINGS) { i ->
            val target = if (i == SWINGS - 1) 0f else if (i % 2 == 0) first else -first
            offset.animateTo(target, tween(duration))
        }
    }

    private companion object {
        const val SWINGS = 20
        const val STRENGTH = 8f
    }
}

@Composable
fun rememberShakingState(direction: ShakingState.Direction) = remember(direction) { ShakingState(direction) }

/**
 * The offset lambda reads the value during placement, so each frame moves the element without
 * recomposing. The value is converted from dp to pixels here.
 */
fun Modifier.shakable(state: ShakingState) = offset { IntOffset(state.offset.value.dp.roundToPx(), 0) }
