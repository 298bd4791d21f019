/*
 * Drops the top config unless one or none remain, so [A, B] becomes [A] while [A] stays [A].
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal object EgeTokPopTransform : (List<Config>) -> List<Config> {
    override fun invoke(stack: List<Config>): List<Config> =
        when {
            stack.size > 1 -> stack.dropLast(1)
            else -> stack
        }
}
