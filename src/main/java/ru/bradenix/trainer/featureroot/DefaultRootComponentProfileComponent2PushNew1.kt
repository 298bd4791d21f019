/*
 * Appends the configuration to the stack unless it is already on top, so [A, B] with B stays [A,
 * B] while A gives [A, B, A].
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentProfileComponent2PushNew1(private val configuration: DefaultRootComponent.Config) :
    (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        return if (stack.last() != configuration)
            stack + configuration
        else
            stack
    }
}
