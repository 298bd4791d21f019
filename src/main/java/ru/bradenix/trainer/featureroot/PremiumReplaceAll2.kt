/*
 * Completion callback for the premium replace-all navigation that takes both stacks and does
 * nothing.
 */
package ru.bradenix.trainer.featureroot

private class PremiumReplaceAll2 : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
