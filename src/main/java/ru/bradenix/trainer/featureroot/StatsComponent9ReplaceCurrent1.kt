/*
 * Replaces the top entry with the configuration, so [A, B] becomes [A, C], and an empty stack
 * becomes [C].
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class StatsComponent9ReplaceCurrent1(private val configuration: Config) :
    (List<Config>) -> List<Config> {
  override fun invoke(it: List<Config>): List<Config> = it.dropLast(1) + configuration
}
