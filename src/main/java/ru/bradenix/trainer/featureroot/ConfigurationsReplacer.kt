/*
 * Supplies a list transform that ignores its input and returns a fixed list of configurations.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class ConfigurationsReplacer(
    private val configurations: Array<out Config>,
) : (List<Config>) -> List<Config> {
    /**
     * The input list is discarded, and each call builds a new list from the array.
     */
    override fun invoke(it: List<Config>): List<Config> =
        configurations.toList()
}
