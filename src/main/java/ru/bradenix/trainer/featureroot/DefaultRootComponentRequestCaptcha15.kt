/*
 * Hides the progress indicator on an existing captcha state, leaving other fields as they are;
 * null stays null.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestCaptcha15() : (CaptchaState?) -> CaptchaState? {
    override fun invoke(captchaState: CaptchaState?): CaptchaState? {
        return captchaState?.copy(
            showProgress = false
        )
    }
}
