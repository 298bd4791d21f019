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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.github.fengdai.compose.media.MediaState
import ru.bradenix.featureaboutschool.R

/**
 * Returns a composable overlay for a given MediaState, so the caller can pass it as a controller
 * slot; isPaused is shared state read here and toggled by the button.
 */
@OptIn(ExperimentalAnimationApi::class)
@Suppress("FunctionName")
internal fun BufferingOverlay(isPaused: MutableState<Boolean>) : @Composable (MediaState) -> Unit = { mediaState ->
    val isBufferingShowing = remember {
        // derivedStateOf makes this recompose only when the buffering flag flips, not on every
        // playback status change; a null player counts as not buffering.
        derivedStateOf {
            mediaState.playerState()?.let { playerState ->
                // 2 is the player's buffering state
                playerState.playbackStatus.value == 2
            } ?: false
        }
    }

    if (!isBufferingShowing.value) {
        // Starts true, so the control is shown each time buffering ends and this branch re-enters
        // composition.
        val visibleState = remember { mutableStateOf(true) }
        // Keyed on the visibility value, so the hide timer restarts whenever the control is
        // revealed again.
        LaunchedEffect(visibleState.value) {
            hideBufferingAfterDelay(visibleState)
        }
        AnimatedContent(
            targetState = visibleState.value,
            modifier = Modifier.fillMaxSize(),
        ) { targetState ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The true and false states swap between the play/pause control and a full-size
                // tap target, animated by AnimatedContent.
                when (targetState) {
                    true -> {
                        Image(
                            painter = painterResource(
                                if (isPaused.value) {
                                    // When paused the button offers play, otherwise pause.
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
                                    onClick = remember { PauseToggle(isPaused) }
                                )
                        )
                    }
                    false -> {
                        // Covers the whole area while hidden so a tap anywhere can reveal the
                        // control again.
                        Spacer(
                            Modifier
                                .fillMaxSize()
                                .pointerInput(key1 = Unit) {
                                    detectTapToReveal(visibleState)
                                }
                        )
                    }
                }
            }
        }
    }
}
