/*
 * Completion callback that receives the new and old navigation stacks and does nothing with
 * either.
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentProfileComponent2PushNew2 :
    (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(
        newStack: List<DefaultRootComponent.Config>,
        oldStack: List<DefaultRootComponent.Config>
    ) {
    }
}
