/*
 * Adds one lazy item for each comment in the current list and renders each with
 * CommentItemContent, passing the shared reply-target states; an empty list adds no items.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.jaltebex.trainer.feature_egetok.domain.Comment

internal fun LazyListScope.commentsList(
    comments: State<List<Comment>>,
    parentCommentId: MutableState<Int?>,
    parentCommentName: MutableState<String?>
) {
    items(comments.value) { comment ->
        CommentItemContent(comment, parentCommentId, parentCommentName)
    }
}
