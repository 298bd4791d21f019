/*
 * Decompose component that hands the context's lifecycle to the parent through delegation and
 * turns an OnFinish event into a call to the onFinish callback. The Factory builds it from a
 * context and a callback.
 */
package ru.bradenix.trainer.feature_onboarding.presentation

import com.arkivanov.decompose.ComponentContext

class DefaultOnboardingComponent(
    componentContext: ComponentContext,
    private val onFinish: () -> Unit,
) : OnboardingComponent, ComponentContext by componentContext {

    override fun onEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.OnFinish -> onFinish()
        }
    }

    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onFinish: () -> Unit,
        ): DefaultOnboardingComponent
    }
}
