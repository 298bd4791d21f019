/*
 * Pushes the configuration only when the top differs from it, so pushing B onto [A, B] returns the
 * stack unchanged but A gives [A, B, A].
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentProfileComponent3PushNew1(private val configuration: DefaultRootComponent.Config) :
    (List<DefaultRootComponent.Config>) -> List<DefaultRootComponent.Config> {
    override fun invoke(stack: List<DefaultRootComponent.Config>): List<DefaultRootComponent.Config> {
        return if (stack.last() != configuration)
            stack + configuration
        else
            stack
    }
}
