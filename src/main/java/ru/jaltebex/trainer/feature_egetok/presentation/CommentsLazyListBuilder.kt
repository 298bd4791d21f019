package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Each item writes into the same two reply states; only the most recent reply tap is kept.
 */
internal fun LazyListScope.commentsList(
    comments: State<List<*>>,
    parentCommentId: MutableState<Int?>,
    parentCommentName: MutableState<String?>
) {
    // The item content ignores the element, so every row renders the same CommentItem.
    items(comments.value) {
        CommentItemContent(parentCommentId, parentCommentName)
    }
}
