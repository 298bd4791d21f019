/*
 * Applies a captcha success result to an existing state: progress hidden, error flag taken from
 * wasError, image from the result data.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.composables.CaptchaState
import ru.bradenix.trainer.featureuser.domain.model.Captcha

private class DefaultRootComponentRequestCaptcha131(
    val thisOnSuccess: Result.Success<Captcha>,
    val wasError: Boolean
) : (CaptchaState?) -> CaptchaState {
    override fun invoke(captchaState: CaptchaState?): CaptchaState {
        // A null state yields a new error-flagged state without the image.
        return captchaState?.copy(
            showProgress = false,
            isError = wasError,
            image = thisOnSuccess.data.image
        ) ?: CaptchaState(
            isError = true
        )
    }
}
