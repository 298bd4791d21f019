/*
 * Implements a function of the new and old configuration lists whose body ignores both and returns
 * Unit.
 */
package ru.bradenix.trainer.featureroot

private class TrainStackCheck3 : (
    List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>
) -> Unit {
    override fun invoke(
        newStack: List<DefaultRootComponent.Config>,
        oldStack: List<DefaultRootComponent.Config>,
    ) {
        // Completion callback; nothing to do.
    }
}
