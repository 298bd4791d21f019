/*
 * Pops the last config only when two or more exist, so [A, B, C] becomes [A, B], while [A] stays.
 */
package ru.bradenix.trainer.featureroot

internal object ProbnikPop1 : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
