/*
 * Clears the captcha state by returning null whatever state, null or present, is passed in.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestAuthCode142() : (CaptchaState?) -> CaptchaState? {
    override fun invoke(captchaState: CaptchaState?): CaptchaState? {
        return null
    }
}
