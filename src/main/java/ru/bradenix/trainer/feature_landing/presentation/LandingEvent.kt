/*
 * Lists every action the landing screen sends to its component: navigation targets, pay sheet and
 * subject toggles, trial sign-up and payment-link requests.
 */
package ru.bradenix.trainer.feature_landing.presentation

import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.SubjectModel

sealed interface LandingEvent {

    data object OnBack : LandingEvent

    data object NavigateToStats : LandingEvent

    data object NavigateToMain : LandingEvent

    data object NavigateToEgeTok : LandingEvent

    data object NavigateToMinigames : LandingEvent

    /**
     * targetVisibility gives the wanted visibility rather than asking to flip the current one.
     */
    data class TogglePaySheet(
        val targetVisibility: Boolean,
    ) : LandingEvent

    data class ToggleSubjectSelection(
        val subject: SubjectModel,
    ) : LandingEvent

    /**
     * Because onSuccess is a lambda, two otherwise equal events compare equal only when they share
     * the same callback instance.
     */
    data class SendTrialInfo(
        val name: String,
        val phone: String,
        val onSuccess: () -> Unit,
        val demoLessonState: DemoLessonState,
    ) : LandingEvent

    data object OnInitialPayClick : LandingEvent

    data object OnPremiumBuyClick : LandingEvent

    /**
     * The link comes back through onComplete as a String (null on failure) instead of a return value.
     */
    data class GetPaymentLink(
        val phone: String,
        val onComplete: (String?) -> Unit,
    ) : LandingEvent
}
