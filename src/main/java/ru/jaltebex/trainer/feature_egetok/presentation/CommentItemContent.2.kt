package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Replying copies the item's id and name into shared state, so the input block targets that
 * comment.
 */
@Composable
internal fun LazyItemScope.CommentItemContent(
    parentCommentId: MutableState<Int?>,
    parentCommentName: MutableState<String?>
) {
    CommentItem(
        onReply = {
            parentCommentId.value = it.id
            parentCommentName.value = it.name
        }
    )
}
