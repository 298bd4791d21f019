/*
 * Sends a like for the event's tok. On success, it writes the returned tok into toks at index and
 * forces isLiked to true when the returned copy lacks it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.likeTask(
    event: EgeTokEvent.Like,
    toks: MutableList<EgeTok>,
    index: Int
) {
    val result = egeTokRepository.like(tokId = event.egeTok.id)
    if (result is Result.Success<EgeTok>) {
        toks[index] = if (!result.data.isLiked) result.data.copy(isLiked = true) else result.data
    }
}
