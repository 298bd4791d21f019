/*
 * Ignores the current Boolean and always yields false, for a flow update.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object CommentSendingFalse : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = false
}
