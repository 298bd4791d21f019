/*
 * Resets the reply id and name and empties the typed text, so the next send carries a null parent
 * id.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

internal fun ClearReplyTarget(parentCommentId: MutableState<Int?>, parentCommentName: MutableState<String?>, comment: MutableState<String>) {
    parentCommentId.value = null
    parentCommentName.value = null
    comment.value = ""
}
