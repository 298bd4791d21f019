/*
 * Provides a callback taking before and after configuration lists that deliberately does nothing
 * with them.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class IgnoredListChange : (List<Config>, List<Config>) -> Unit {
    override fun invoke(beforeUnused: List<Config>, afterUnused: List<Config>) {
        //do nothing
    }
}
