/*
 * No-op completion callback for replacing the current entry; neither stack passed in is used.
 */
package ru.bradenix.trainer.featureroot

private class ProbnikReplaceCurrent2 : (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit {
    override fun invoke(newStack: List<DefaultRootComponent.Config>, oldStack: List<DefaultRootComponent.Config>) {
    }
}
