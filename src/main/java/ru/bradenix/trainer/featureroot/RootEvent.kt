/*
 * A sealed, closed set of root-feature events: data objects are payload-free signals, while data
 * classes carry user input and sometimes a callback the handler uses to report back.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.VkCode

sealed interface RootEvent {
    data object StartAuthorization : RootEvent
    data object CancelAuthorization : RootEvent
    data object CancelCaptcha : RootEvent
    data object WantPremium : RootEvent
    data object WantSignIn : RootEvent
    data object SettleWasAuth : RootEvent
    data object OpenClassSelection : RootEvent
    data object OpenClassSelectionForVk : RootEvent
    data object CancelNotificationsRequest : RootEvent
    data object OpenPremiumPaywall : RootEvent
    data object OpenStats : RootEvent
    data object CloseTrialSheet : RootEvent
    data object CloseDemoLessonSheet : RootEvent
    data class RequestAuthCode(val captcha: String) : RootEvent
    data class RequestCaptcha(val phone: String?) : RootEvent
    /**
     * Data-class equality includes every constructor property, so two SubmitClass events with the
     * same class but different lambda instances compare unequal.
     */
    data class SubmitClass(val clazz: Int, val authFromVk: () -> Unit) : RootEvent
    /**
     * This event takes the code as a raw string, whereas SendVkCodeOneTap takes a VkCode; both
     * return a Boolean through onRedirect.
     */
    data class SendVkCode(val code: String, val onRedirect: (Boolean) -> Unit) : RootEvent
    data class SendVkCodeOneTap(val code: VkCode, val onRedirect: (Boolean) -> Unit) : RootEvent
    data class CloseRedirectSheet(val isRedirected: Boolean) : RootEvent
    data class CheckCode(val code: String) : RootEvent
    data class SendName(val name: String) : RootEvent
    data class FinishAuth(val onRedirect: (Boolean) -> Unit) : RootEvent
    data class SendTrialInfo(val name: String, val phone: String) : RootEvent
}
