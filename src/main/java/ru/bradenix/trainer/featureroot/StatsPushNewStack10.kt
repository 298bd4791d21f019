/*
 * Appends the held Config unless it is already on top, so the same entry is never pushed twice in
 * a row.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private class StatsPushNewStack10(
    private val configuration: Config
) : (List<Config>) -> List<Config> {

    override fun invoke(
        stack: List<Config>
    ): List<Config> = when (stack.last()) {
        // Expects a non-empty stack, because last() throws on an empty list.
        configuration -> stack
        else -> stack + configuration
    }

}
