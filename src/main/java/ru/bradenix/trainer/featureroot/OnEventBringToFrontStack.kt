/*
 * Moves a configuration to the top of the stack, keeping only one entry of its class.
 */
package ru.bradenix.trainer.featureroot

class OnEventBringToFrontStack(
    private val configuration: DefaultRootComponent.Config,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        // Matching is by class, not equality: [A1, B, A2] with A3 gives [B, A3].
        return stack.filterNot { it::class == configuration::class } + configuration
    }
}
