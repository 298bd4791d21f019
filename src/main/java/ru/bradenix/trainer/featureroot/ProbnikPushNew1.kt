package ru.bradenix.trainer.featureroot

private class ProbnikPushNew1(
    private val configuration: DefaultRootComponent.Config,
) : (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    /**
     * Requires a non-empty stack, because last() throws NoSuchElementException on an empty list.
     */
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> =
        if (stack.last() != configuration) {
            stack + configuration // This allows multiple instances of the same class in the stack

        } else {
            stack // The stack doesn't change if the last item is equal to pushed
        }
}
