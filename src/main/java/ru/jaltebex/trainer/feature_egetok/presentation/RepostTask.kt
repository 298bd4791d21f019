/*
 * Sends a repost for the event's tok. Only on success does it store the returned tok at index in
 * toks and then call the event's onSuccess callback.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.repostTask(
    event: Repost,
    toks: MutableList<EgeTok>,
    index: Int
) {
    val result = egeTokRepository.repost(tokId = event.egeTok.id)
    if (result is Result.Success<EgeTok>) {
        toks[index] = result.data
        event.onSuccess()
    }
}
