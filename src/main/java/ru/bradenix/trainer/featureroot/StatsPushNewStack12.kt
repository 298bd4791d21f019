/*
 * Pushes the held Config only when it differs from the current top; stack.last() requires at least
 * one entry.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private class StatsPushNewStack12(
    private val configuration: Config
) : (List<Config>) -> List<Config> {

    override fun invoke(
        stack: List<Config>
    ): List<Config> = when (stack.last()) {
        configuration -> stack
        else -> stack + configuration
    }

}
