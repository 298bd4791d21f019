/*
 * Replaces a comment list wholesale with a successful load's data. loadCommentsTask applies it to
 * commentThreads.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.bradenix.trainer.coredomain.Result

internal class CommentsLoadedLambda(
    private val success: Result.Success<List<Comment>>
) : Function1<List<Comment>, List<Comment>> {
    override fun invoke(it: List<Comment>) = success.data
}
