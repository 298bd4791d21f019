/*
 * Dismisses the captcha by replacing any current captcha state with null.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CaptchaState

private object DefaultRootComponentOnEvent8 : (CaptchaState?) -> CaptchaState? {
    override fun invoke(it: CaptchaState?): CaptchaState? = null
}
