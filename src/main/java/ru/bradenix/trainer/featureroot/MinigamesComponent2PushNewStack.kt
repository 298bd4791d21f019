/*
 * Pushes a configuration onto a stack unless it already equals the top entry, so repeated pushes
 * add nothing.
 */
package ru.bradenix.trainer.featureroot

class MinigamesComponent2PushNewStack(
    private val configuration: DefaultRootComponent.Config,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        // For example, [A] with B gives [A, B], while [A, B] with B stays [A, B].
        return if (stack.lastOrNull() != configuration) stack + configuration else stack
    }
}
