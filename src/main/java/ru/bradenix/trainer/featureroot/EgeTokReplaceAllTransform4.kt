/*
 * Replaces the whole stack: the input is ignored and the stored configurations are returned in
 * order.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class EgeTokReplaceAllTransform4(val configurations: Array<out Config>) : (List<Config>) -> List<Config> {
  override fun invoke(it: List<Config>): List<Config> = configurations.toList()
}
