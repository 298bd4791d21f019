/*
 * Replaces the stack with exactly the held configurations as a list, whatever the stack held
 * before.
 */
package ru.bradenix.trainer.featureroot

private class PremiumReplaceAll1(
    private val configurations: Array<DefaultRootComponent.Config>,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(it: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        configurations.toList()
}
