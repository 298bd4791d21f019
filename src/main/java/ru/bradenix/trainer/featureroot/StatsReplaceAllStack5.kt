/*
 * Discards the current stack entirely and returns the constructor's Configs as a list, first
 * argument first.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private class StatsReplaceAllStack5(
    private vararg val configurations: Config
) : (List<Config>) -> List<Config> {

    override fun invoke(
        stack: List<Config>
    ): List<Config> = configurations.toList()

}
