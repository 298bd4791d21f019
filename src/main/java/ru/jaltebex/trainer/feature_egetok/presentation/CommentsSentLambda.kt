/*
 * Replaces a comment list with the list returned after a successful send. sendCommentTask applies
 * it to commentThreads.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.bradenix.trainer.coredomain.Result

internal class CommentsSentLambda(
    private val success: Result.Success<List<Comment>>
) : Function1<List<Comment>, List<Comment>> {
    override fun invoke(it: List<Comment>) = success.data
}
