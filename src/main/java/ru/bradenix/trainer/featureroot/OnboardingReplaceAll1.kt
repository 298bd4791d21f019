/*
 * Replaces the whole stack with the held configurations in array order, ignoring the current stack
 * entirely.
 */
package ru.bradenix.trainer.featureroot

private class OnboardingReplaceAll1(
    private val configurations: Array<DefaultRootComponent.Config>,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(it: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        configurations.toList()
}
