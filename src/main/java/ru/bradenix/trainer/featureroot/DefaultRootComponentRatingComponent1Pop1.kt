/*
 * Removes the top configuration only when more than one remains, so [A, B] becomes [A] but [A]
 * stays [A].
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentRatingComponent1Pop1() :
    (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        return stack.takeIf { stack.size > 1 }?.dropLast(1) ?: stack
    }
}
