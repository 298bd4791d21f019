package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The join-or-create chooser over the teams screen (renamed from a second TeamsContentAnimatedLambda,
 * whose name the loading/list/no-team body also carried: that one is TeamsAnimatedBody).
 */
@Composable
internal fun TeamJoinOrCreateVisibility(
    isTeamJoiningOrCreationVisible: MutableState<Boolean>,
    disposableStatusBar: @Composable () -> Unit,
    component: TeamsComponent,
) {
    // The flag decides visibility; enter and exit each pair two transitions, and the body is what
    // gets shown.
    AnimatedVisibility(
        visible = isTeamJoiningOrCreationVisible.value,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically(),
    ) {
        TeamsContentAnimatedBodyLambda(disposableStatusBar, isTeamJoiningOrCreationVisible, component)
    }
}
