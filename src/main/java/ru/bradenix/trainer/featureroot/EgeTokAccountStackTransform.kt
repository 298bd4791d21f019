/*
 * Drops the last configuration when there are at least two, so [A, B] becomes [A] and [A] stays
 * unchanged.
 */
package ru.bradenix.trainer.featureroot

private object EgeTokAccountStackTransform : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
  override operator fun invoke(it: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> = if (it.size > 1) {
    it.dropLast(1)
  } else {
    it
  }
}
