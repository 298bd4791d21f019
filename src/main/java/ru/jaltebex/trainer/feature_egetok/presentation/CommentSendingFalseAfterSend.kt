/*
 * Ignores the current Boolean and always yields false; sendCommentTask uses it afterwards.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object CommentSendingFalseAfterSend : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = false
}
