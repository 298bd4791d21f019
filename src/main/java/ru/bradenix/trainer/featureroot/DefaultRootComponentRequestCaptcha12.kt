/*
 * Ignores the previous captcha state and starts a new one with only the progress indicator shown.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestCaptcha12() : (CaptchaState?) -> CaptchaState {
    override fun invoke(input: CaptchaState?): CaptchaState {
        return CaptchaState(
            showProgress = true
        )
    }
}
