/*
 * Holds captcha loading and error flags plus an untyped image, defaulting to none.
 */
package ru.bradenix.trainer.coreui.composables

data class CaptchaState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val image: Any? = null,
)
