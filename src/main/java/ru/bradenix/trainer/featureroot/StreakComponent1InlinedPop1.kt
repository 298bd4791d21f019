package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Removes the top entry, but never the last remaining one.
internal object StreakComponent1InlinedPop1 : (List<Config>) -> List<Config> {
  /**
   * A one-entry stack comes back unchanged, so [A] stays [A], while [A, B] becomes [A].
   */
  override fun invoke(stack: List<Config>): List<Config> = if (stack.size > 1) stack.dropLast(1) else stack
}
