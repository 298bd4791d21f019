/*
 * Names the two onboarding stages, declared in order: Start, then Finish.
 */
package ru.bradenix.trainer.feature_onboarding.presentation.components

enum class OnboardingStep {
    Start, Finish
}
