/*
 * Ignores the current Boolean and always yields true; sendCommentTask uses it before sending.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object CommentSendingTrue : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = true
}
