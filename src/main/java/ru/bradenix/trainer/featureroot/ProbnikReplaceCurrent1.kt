/*
 * Swaps the top entry for the held configuration: [A, B] becomes [A, C], and an empty stack
 * becomes [C].
 */
package ru.bradenix.trainer.featureroot

private class ProbnikReplaceCurrent1(
    private val configuration: DefaultRootComponent.Config,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(it: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        it.dropLast(1) + configuration
}
