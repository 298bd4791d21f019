/*
 * Receives the new and old stacks after a navigation change and performs no action with them.
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentProfileComponent3PushNew2 :
    (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(
        newStack: List<DefaultRootComponent.Config>,
        oldStack: List<DefaultRootComponent.Config>
    ) {
    }
}
