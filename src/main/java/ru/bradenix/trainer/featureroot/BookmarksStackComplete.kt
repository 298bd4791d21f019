/*
 * No-op completion callback that receives two configuration stacks and ignores both of them.
 */
package ru.bradenix.trainer.featureroot

private object BookmarksStackComplete : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
  override operator fun invoke(p1: List<DefaultRootComponent.Config>, p2: List<DefaultRootComponent.Config>) {
  }
}
