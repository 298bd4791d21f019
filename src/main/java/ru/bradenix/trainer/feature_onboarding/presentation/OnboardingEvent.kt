/*
 * Its one event is sent by the onboarding button's second press.
 */
package ru.bradenix.trainer.feature_onboarding.presentation

/** What the onboarding screen reports to its component. */
sealed interface OnboardingEvent {
    data object OnFinish : OnboardingEvent
}
