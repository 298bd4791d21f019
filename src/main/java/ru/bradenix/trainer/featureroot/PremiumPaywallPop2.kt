/*
 * No-op completion callback for the paywall pop; both the new and old stacks are ignored.
 */
package ru.bradenix.trainer.featureroot

internal class PremiumPaywallPop2 :
    (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
