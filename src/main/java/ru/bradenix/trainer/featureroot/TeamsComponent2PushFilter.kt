package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Appends the configuration unless it is already on top of the stack.
class TeamsComponent2PushFilter(private val configuration: Config) : (List<Config>) -> List<Config> {
    /**
     * An empty stack throws NoSuchElementException from last(); an equal top is never pushed
     * twice.
     */
    override fun invoke(stack: List<Config>): List<Config> = if (stack.last() != configuration) stack.plus(configuration) else stack
}
