/*
 * Runs ShakingState.shake on a hand-made frame clock and records the offset after each frame. The
 * clock steps 1 ms per frame, so the direction of the swing, its overshoot and its total length
 * can be read without a real display.
 */
package ru.bradenix.trainer.coreui

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.bradenix.trainer.coreui.composables.modifier.ShakingState

class ShakingStateTest {
    @Test
    fun shakeSwingsLeftFirstThenRightAndRestsAfter600Ms() {
        val state = ShakingState(ShakingState.Direction.LEFT_THEN_RIGHT)
        val offsets = mutableListOf<Float>()
        var nanos = 0L
        val clock = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
                // Each frame adds 1 ms, so at the end nanos / 1e6 equals the number of frames the
                // shake took.
                nanos += 1_000_000
                return onFrame(nanos).also { offsets += state.offset.value }
            }
        }
        runBlocking(clock) { state.shake(30) }
        // The first non-zero offset is negative, so the swing starts to the left.
        assertTrue(offsets.first { it != 0f } < 0f)
        assertTrue(offsets.max() > 0f)
        assertEquals(0f, state.offset.value)
        // The whole swing lasts 600 ms, within 25 ms either way.
        assertEquals(600.0, nanos / 1e6, 25.0)
    }
}
