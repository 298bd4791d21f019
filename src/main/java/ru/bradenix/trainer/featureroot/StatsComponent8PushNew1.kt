/*
 * Appends the configuration unless it already equals the top entry, so [A, B] plus B stays [A, B];
 * the stack must be non-empty.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class StatsComponent8PushNew1(private val configuration: Config) :
    (List<Config>) -> List<Config> {
  override fun invoke(stack: List<Config>): List<Config> {
    var result = stack
    if (stack.last() != configuration) {
      result = stack + configuration
    }
    return result
  }
}
