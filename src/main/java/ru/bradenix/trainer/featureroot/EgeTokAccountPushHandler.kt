/*
 * Navigation completion callback that receives the new and old config stacks and takes no action.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class EgeTokAccountPushHandler :
    (List<Config>, List<Config>) -> Unit {
    override fun invoke(newStack: List<Config>, oldStack: List<Config>) {
    }
}
