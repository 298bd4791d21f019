package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Pushes the configuration only when it is not already on top of the stack.
internal class LandingPushTransform(val configuration: Config) : (List<Config>) -> List<Config> {
    override fun invoke(
        stack: List<Config>,
    ): List<Config> = when (stack.lastOrNull() != configuration) {
        true -> stack + configuration
        false -> stack
    }
}
