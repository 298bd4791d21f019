package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Removes the top configuration unless it is the only one left.
object TasksSelectionComponent1PopFilter : (List<Config>) -> List<Config> {
    /**
     * A single-entry stack is returned as is, so the root is never popped; empty stays empty.
     */
    override fun invoke(stack: List<Config>): List<Config> = stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
