/*
 * Asks the user repository for a subscription link and, on success, passes it to the component's
 * link handler to open.
 */
package ru.bradenix.trainer.featuretrain.presentation

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Result

class ObserverSubscriptionLinkOpener(
    private val component: DefaultTrainComponent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = component.userRepository.getSubscriptionLink()
        // Any non-success result is dropped silently, so nothing is opened or reported.
        if (result is Result.Success) {
            component.linkHandler.open(result.data)
        }
    }
}
