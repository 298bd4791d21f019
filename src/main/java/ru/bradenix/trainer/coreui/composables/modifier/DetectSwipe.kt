package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls [onSwipe] once when the user swipes left.
 * Does not check distance or velocity.
 */
fun Modifier.onSwipeLeft(onSwipe: () -> Unit): Modifier {
    // Holds only the last drag delta, not a running total, so direction comes from the final
    // movement event.
    var dx = 0f
    return pointerInput(Unit) {
        detectHorizontalDragGestures(
            onDragEnd = {
                if (dx < 0) {
                    // Reset so a later drag that ends without moving cannot fire again from this
                    // stale value.
                    dx = 0f
                    onSwipe()
                }
            },
            onHorizontalDrag = { _, dragAmount ->
                dx = dragAmount
            }
        )
    }
}

/**
 * Calls [onSwipe] once when the user swipes right.
 * Does not check distance or velocity.
 */
fun Modifier.onSwipeRight(onSwipe: () -> Unit): Modifier {
    var dx = 0f
    return pointerInput(Unit) {
        detectHorizontalDragGestures(
            onDragEnd = {
                if (dx > 0) {
                    // Reset so a drag that ends without new movement does not reuse this value and
                    // fire twice.
                    dx = 0f
                    onSwipe()
                }
            },
            onHorizontalDrag = { _, dragAmount ->
                dx = dragAmount
            }
        )
    }
}
