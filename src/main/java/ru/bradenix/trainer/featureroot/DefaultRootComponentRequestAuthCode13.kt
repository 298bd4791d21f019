/*
 * Suspending step that reads the component's phone when run and passes it to metrics.savePhone.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.coroutines.CoroutineScope

private class DefaultRootComponentRequestAuthCode13(private val component: DefaultRootComponent) {
    suspend operator fun invoke(scope: CoroutineScope) {
        component.metrics.savePhone(component.phone)
    }
}
