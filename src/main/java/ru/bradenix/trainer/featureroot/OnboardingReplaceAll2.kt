/*
 * Completion callback for the onboarding replace-all navigation; it receives both stacks and does
 * nothing.
 */
package ru.bradenix.trainer.featureroot

private class OnboardingReplaceAll2 : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
