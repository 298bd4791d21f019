/*
 * Contract through which the onboarding UI sends user events to its component.
 */
package ru.bradenix.trainer.feature_onboarding.presentation

interface OnboardingComponent {
    fun onEvent(event: OnboardingEvent)
}
