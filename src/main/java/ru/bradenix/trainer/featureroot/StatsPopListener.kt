/*
 * Stack-change callback that receives the new and old Config stacks and does nothing with either.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

private class StatsPopListener :
    (List<Config>, List<Config>) -> Unit {

    override fun invoke(
        newStack: List<Config>,
        oldStack: List<Config>
    ) {}

}
