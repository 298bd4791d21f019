/*
 * Completion callback for the pop; it takes the new and old stacks and does nothing with them.
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentRatingComponent1Pop2() :
    (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(
        newStack: List<DefaultRootComponent.Config>,
        oldStack: List<DefaultRootComponent.Config>
    ) {
    }
}
