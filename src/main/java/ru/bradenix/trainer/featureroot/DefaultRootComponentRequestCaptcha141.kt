/*
 * Hides progress and sets the error flag on an existing captcha state, or builds a new state with
 * only isError set when none exists.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestCaptcha141() : (CaptchaState?) -> CaptchaState {
    override fun invoke(captchaState: CaptchaState?): CaptchaState {
        return captchaState?.copy(
            showProgress = false,
            isError = true
        ) ?: CaptchaState(
            isError = true
        )
    }
}
