/*
 * Renders one comment through CommentItem; a reply tap stores that comment's id and name in the
 * shared reply-target states, which SendCommentClick later reads as the parent id.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.jaltebex.trainer.feature_egetok.domain.Comment

@Composable
internal fun LazyItemScope.CommentItemContent(
    comment: Comment,
    parentCommentId: MutableState<Int?>,
    parentCommentName: MutableState<String?>
) {
    CommentItem(
        comment = comment,
        onReply = {
            parentCommentId.value = it.id
            parentCommentName.value = it.name
        }
    )
}
