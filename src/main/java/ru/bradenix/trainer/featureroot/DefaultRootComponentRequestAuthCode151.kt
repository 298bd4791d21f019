/*
 * Turns the captcha state into an error state with progress hidden; a null input yields a new
 * CaptchaState with only isError set.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private class DefaultRootComponentRequestAuthCode151() : (CaptchaState?) -> CaptchaState {
    override fun invoke(captchaState: CaptchaState?): CaptchaState {
        return captchaState?.copy(
            showProgress = false,
            isError = true
        ) ?: CaptchaState(
            isError = true
        )
    }
}
