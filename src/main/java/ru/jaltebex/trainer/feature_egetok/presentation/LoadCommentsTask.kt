/*
 * After a 200 ms pause, sets commentsSheetShown to true and loads the tok's comments. On success,
 * it replaces commentThreads with them. The flag returns to false whether or not the load
 * succeeded.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.loadCommentsTask(egeTok: EgeTok) {
    delay(200)
    commentsSheetShown.update(CommentsSheetShownTrue)
    val result = egeTokRepository.loadComments(tiktokId = egeTok.id)
    if (result is Result.Success<List<Comment>>) {
        commentThreads.update(CommentsLoadedLambda(result))
    }
    commentsSheetShown.update(CommentsSheetShownFalseAfterLoad)
}
