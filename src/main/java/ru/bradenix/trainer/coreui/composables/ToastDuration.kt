/*
 * Sets how long a toast stays shown: two presets, or a custom time.
 */
package ru.bradenix.trainer.coreui.composables

/**
 * kotlin.Long is written out in full because the nested object named Long would otherwise shadow
 * the type.
 */
public open class ToastDuration(public val time: kotlin.Long) {
    public object Short : ToastDuration(time = 3500)
    public object Long : ToastDuration(time = 6500)
}
