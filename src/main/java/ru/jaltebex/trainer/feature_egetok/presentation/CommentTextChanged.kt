/*
 * Stores each new text in the shared comment state; the reply id and name stay as a reply tap set
 * them unless the text becomes empty.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

// Clearing the text also drops the reply target.
internal fun CommentTextChanged(
    it: String,
    parentCommentName: MutableState<String?>,
    parentCommentId: MutableState<Int?>,
    comment: MutableState<String>
) {
    if (it.isEmpty()) {
        parentCommentName.value = null
        parentCommentId.value = null
    }
    comment.value = it
}
