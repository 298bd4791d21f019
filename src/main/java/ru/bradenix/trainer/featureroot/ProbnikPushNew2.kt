/*
 * Completion callback for the push-new navigation; it accepts both stacks and performs no action.
 */
package ru.bradenix.trainer.featureroot

private class ProbnikPushNew2 : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
