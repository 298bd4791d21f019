/*
 * Requests confetti by queuing toasts on the inherited toast host state.
 */
package ru.bradenix.trainer.coreui.composables.confetti

import ru.bradenix.trainer.coreui.composables.ToastDuration
import ru.bradenix.trainer.coreui.composables.ToastHostState

class ConfettiHostState : ToastHostState() {
    suspend fun showConfetti(duration: ToastDuration = ToastDuration(4500)) {
        showToast("", duration = duration)
    }

    /**
     * The enum constant name is parsed back with valueOf in ConfettiHost, so only names from
     * Particles.Type reach it.
     */
    suspend fun showConfetti(type: Particles.Type, duration: ToastDuration = ToastDuration(4500)) {
        showToast(type.name, duration = duration)
    }
}
