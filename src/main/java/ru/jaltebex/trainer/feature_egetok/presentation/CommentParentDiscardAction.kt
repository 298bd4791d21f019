/*
 * A callback taking a Comment, built from the mutable parent comment id and name states; calling
 * it throws NullPointerException.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import ru.jaltebex.trainer.feature_egetok.domain.Comment

internal class CommentParentDiscardAction(
  private val parentCommentId: MutableState<String?>,
  private val parentCommentName: MutableState<String?>
) : (Comment) -> Unit {
  override operator fun invoke(it: Comment) {
    throw NullPointerException()
  }
}
