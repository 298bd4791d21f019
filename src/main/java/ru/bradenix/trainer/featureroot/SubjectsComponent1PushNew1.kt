/*
 * Appends the configuration only when it differs from the top entry, so [A] becomes [A, B]; last()
 * throws on an empty stack.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class SubjectsComponent1PushNew1(private val configuration: Config) :
    (List<Config>) -> List<Config> {
  override fun invoke(stack: List<Config>): List<Config> {
    var result = stack
    if (stack.last() != configuration) {
      result = stack + configuration
    }
    return result
  }
}
