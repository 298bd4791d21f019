/*
 * Completion callback that ignores both the new and the old stack and does nothing.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class StatsComponent7ReplaceCurrent2 : (List<Config>, List<Config>) -> Unit {
  override fun invoke(newStack: List<Config>, oldStack: List<Config>) {}
}
