/*
 * Suspending wrapper that runs the host state's confetti animation.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHostState

internal suspend fun ConfettiHostState.TrainContentShowConfetti() {
    showConfetti()
}
