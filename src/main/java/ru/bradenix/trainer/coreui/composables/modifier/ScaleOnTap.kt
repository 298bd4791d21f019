/*
 * Adds a tap animation to a composable: a press fires haptics and onHold, and the release reports
 * the press length in milliseconds to onRelease. A remembered float holds the target scale, which
 * the pointer handler sets to max, then min, then initial, and the scale modifier draws its
 * animated value.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.NoInspectorInfo
import kotlinx.coroutines.delay

/**
 * The defaults scale between 0.8 and 1.3 around 1, and the bounds are not checked against each
 * other.
 */
fun Modifier.scaleOnTap(
    initial: Float = 1f,
    min: Float = 0.8f,
    max: Float = 1.3f,
    onHold: () -> Unit = {},
    onRelease: (releaseTime: Long) -> Unit
) = composed(
    NoInspectorInfo

) {
    val scaleFloat = remember(initial) {
        mutableFloatStateOf(initial)
    }
    // Each target change is eased by the animation, and the 200 ms waits below give it time to
    // move toward max and min.
    val scale by animateFloatAsState(targetValue = scaleFloat.floatValue)
    val haptics = LocalHapticFeedback.current
    // The gesture reads the latest callbacks, and restarts with a new initial value's state.
    val currentOnHold by rememberUpdatedState(onHold)
    val currentOnRelease by rememberUpdatedState(onRelease)
    // A quick tap still reports about 200 ms, because that wait runs before the release is
    // awaited; a cancelled press also reaches onRelease.
    Modifier
        .scale(scaleX = scale, scaleY = scale)
        .pointerInput(scaleFloat) {
            // Grow while held, shrink to min on release, then settle back to initial
            detectTapGestures(onPress = {
                val reactionTime = System.currentTimeMillis()
                scaleFloat.floatValue = max
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                currentOnHold()
                delay(200)
                tryAwaitRelease()
                currentOnRelease(System.currentTimeMillis() - reactionTime)
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                scaleFloat.floatValue = min
                delay(200)
                scaleFloat.floatValue = initial
            })
        }
}
