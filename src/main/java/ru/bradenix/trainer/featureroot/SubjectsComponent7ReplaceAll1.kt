/*
 * Returns the given configurations as the new stack in array order, ignoring the current one; an
 * empty array yields an empty stack.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class SubjectsComponent7ReplaceAll1(private val configurations: Array<out Config>) :
    (List<Config>) -> List<Config> {
  override fun invoke(it: List<Config>): List<Config> = configurations.toList()
}
