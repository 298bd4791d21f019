/*
 * Suspending step that passes an empty string to metrics.savePhone on the given component.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.coroutines.CoroutineScope

private class DefaultRootComponentSendVkCode121(private val component: DefaultRootComponent) {
    suspend operator fun invoke(scope: CoroutineScope) {
        component.metrics.savePhone("")
    }
}
