/*
 * Decides whether to start the confetti animation, launching it in the passed-in scope rather than
 * the receiver scope.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHostState

internal suspend fun CoroutineScope.TrainContentLaunchEffect(
    scope: CoroutineScope,
    user: State<User?>,
    strikeDays: State<Int>,
    shouldShowConfetti: State<Boolean>,
    confettiHostState: ConfettiHostState
) {
    // Because && binds tighter than ||, confetti plays for any signed-out user, or for a signed-in
    // one only when strikeDays is positive and the flag is set.
    if (user.value == null || strikeDays.value > 0 && shouldShowConfetti.value)
        scope.launch { confettiHostState.TrainContentShowConfetti() }
}
