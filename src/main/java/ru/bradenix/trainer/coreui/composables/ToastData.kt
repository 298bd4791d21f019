/*
 * A shown toast, exposing its visuals and a way to dismiss it.
 */
package ru.bradenix.trainer.coreui.composables

public interface ToastData {
    public fun dismiss()
    public val visuals: ToastVisuals
}
