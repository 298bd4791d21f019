/*
 * Removes the last Config unless one or none remain, so [A, B] becomes [A] and [A] comes back
 * unchanged.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private object StatsPopStack : (List<Config>) -> List<Config> {

    override fun invoke(
        stack: List<Config>
    ): List<Config> = when {
        stack.size > 1 -> stack.dropLast(n = 1)
        else -> stack
    }

}
