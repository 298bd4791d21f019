/*
 * Marks an existing captcha state as loading and clears its error flag; a null state stays null.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestAuthCode11() : (CaptchaState?) -> CaptchaState? {
    override fun invoke(captchaState: CaptchaState?): CaptchaState? {
        return captchaState?.copy(
            isError = false,
            showProgress = true
        )
    }
}
