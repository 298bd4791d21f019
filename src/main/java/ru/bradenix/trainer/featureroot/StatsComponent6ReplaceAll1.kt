/*
 * Ignores the current stack and returns the given configurations, in array order, as the new
 * stack.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class StatsComponent6ReplaceAll1(private val configurations: Array<out Config>) :
    (List<Config>) -> List<Config> {
  override fun invoke(it: List<Config>): List<Config> = configurations.toList()
}
