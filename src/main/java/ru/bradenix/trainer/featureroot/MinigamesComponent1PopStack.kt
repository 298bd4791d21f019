/*
 * Removes the top configuration from a stack but never empties it.
 */
package ru.bradenix.trainer.featureroot

object MinigamesComponent1PopStack : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        // For example, [A, B] becomes [A], while [A] or [] is returned unchanged.
        return if (stack.size > 1) stack.dropLast(1) else stack
    }
}
