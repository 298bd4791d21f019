/*
 * Empty completion callback paired with ProbnikPop1; it ignores the new and old stacks.
 */
package ru.bradenix.trainer.featureroot

internal class ProbnikPop2 : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
