/*
 * Binds onReply to one fixed comment, so a click handler that takes no arguments can report that
 * comment.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.Comment

internal class CommentReplyAction(
    private val onReply: (Comment) -> Unit,
    private val comment: Comment,
) : () -> Unit {
    override fun invoke() {
        onReply(comment)
    }
}
