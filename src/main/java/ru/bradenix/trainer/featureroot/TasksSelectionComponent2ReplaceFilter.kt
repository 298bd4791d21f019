package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Replaces the top configuration with the given one.
class TasksSelectionComponent2ReplaceFilter(private val configuration: Config) : (List<Config>) -> List<Config> {
    /**
     * On an empty stack dropLast gives an empty list, so the result is just the configuration.
     */
    override fun invoke(it: List<Config>): List<Config> = it.dropLast(1) + configuration
}
