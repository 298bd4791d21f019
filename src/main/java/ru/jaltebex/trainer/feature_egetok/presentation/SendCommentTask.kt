/*
 * After a 200 ms pause, marks commentSending true and sends the content with parentId, which may
 * be null. On success, it replaces commentThreads with the returned list and raises the tok's
 * comment count in likes. commentSending is reset whatever the result.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.sendCommentTask(egeTok: EgeTok, parentId: Int?, content: String) {
    delay(200)
    commentSending.update(CommentSendingTrue)
    val result = egeTokRepository.sendComment(
        egeTok.id, parentId, content
    )
    if (result is Result.Success<List<Comment>>) {
        commentThreads.update(CommentsSentLambda(result))
        likes.update(CommentCountIncrementLambda(egeTok))
    }
    commentSending.update(CommentSendingFalseAfterSend)
}
