/*
 * Replaces whatever stack of root configurations it receives with the stored array's
 * configurations, in their array order.
 */
package ru.bradenix.trainer.featureroot

class MinigamesComponent4ReplaceAllConfigurations(
    private val configurations: Array<out DefaultRootComponent.Config>,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(it: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        // The incoming stack is ignored, so an empty array yields an empty stack.
        return configurations.toList()
    }
}
