/*
 * Pops the top entry unless only one or none remain: [A, B] becomes [A], while [A] stays [A].
 */
package ru.bradenix.trainer.featureroot

internal object PremiumPaywallPop1 : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
