/*
 * Receives the new stack and the old stack after a change, and its body leaves both untouched.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private class StatsReplaceAllListener4 :
    (List<Config>, List<Config>) -> Unit {

    override fun invoke(
        newStack: List<Config>,
        oldStack: List<Config>
    ) {}

}
