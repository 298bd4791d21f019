/*
 * Draws a centred circular play or pause image over the full area, and animates between that
 * control and an empty, touch-catching spacer based on a locally remembered visibility flag. The
 * shared isPaused flag picks which image is shown. The visibility flag is passed to an effect that
 * relaunches whenever the flag changes, and to the spacer's pointer handler. Those two calls are
 * the only places here that receive it.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bradenix.featureaboutschool.R

/**
 * Play/pause overlay over the video; isPaused is shared state read here and toggled by the button.
 * While the video loads, the player shows its preview under this overlay.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun BufferingOverlay(isPaused: MutableState<Boolean>) {
    run {
        // Starts true, so the control is shown when the overlay enters composition.
        val visibleState = remember { mutableStateOf(true) }
        // Keyed on visibleState.value, so each change cancels the running effect and starts
        // AboutTypePreviewVisibilityEffect again with the new value.
        LaunchedEffect(visibleState.value) {
            AboutTypePreviewVisibilityEffect(visibleState)
        }
        AnimatedContent(
            targetState = visibleState.value,
            modifier = Modifier.fillMaxSize(),
        ) { targetState ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Branches on the lambda's targetState, not visibleState.value, so the outgoing
                // content keeps drawing its old branch during the transition.
                when (targetState) {
                    true -> {
                        // The onClick lambda is remembered without keys, so
                        // AboutTypePreviewTogglePaused runs once each time this branch enters
                        // composition, not on every recomposition.
                        Image(
                            painter = painterResource(
                                if (isPaused.value) {
                                    R.drawable.play_button
                                } else {
                                    R.drawable.pause_button
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .clickable(
                                    onClick = remember { AboutTypePreviewTogglePaused(isPaused) }
                                )
                        )
                    }
                    false -> {
                        // The hidden state still fills the area and takes touches; pointerInput
                        // keyed on Unit keeps one gesture coroutine for the spacer's lifetime,
                        // running AboutTypePreviewPointerToggle with visibleState.
                        Spacer(
                            Modifier
                                .fillMaxSize()
                                .pointerInput(key1 = Unit) {
                                    AboutTypePreviewPointerToggle(visibleState)
                                }
                        )
                    }
                }
            }
        }
    }
}
