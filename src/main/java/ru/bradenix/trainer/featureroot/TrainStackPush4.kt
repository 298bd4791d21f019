package ru.bradenix.trainer.featureroot

// Pushes the configuration unless it is already on top of the stack.
private class TrainStackPush4(
    private val configuration: DefaultRootComponent.Config,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    /**
     * Compares with equals, so an equal but separate config on top is not pushed again; an empty
     * stack always gets it pushed.
     */
    override fun invoke(
        stack: List<DefaultRootComponent.Config>
    ): List<DefaultRootComponent.Config> =
        if (stack.lastOrNull() != configuration) stack + configuration else stack
}
