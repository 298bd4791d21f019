/*
 * App-bar actions that show the mute control, animating it in and out, while hideMuteButton is
 * false; isMuted is passed on unchanged.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.TopAppBarActions(
    hideMuteButton: MutableState<Boolean>,
    isMuted: MutableState<Boolean>,
) {
    AnimatedVisibility(visible = !hideMuteButton.value) {
        MuteButtonVisibility(isMuted)
    }
}
