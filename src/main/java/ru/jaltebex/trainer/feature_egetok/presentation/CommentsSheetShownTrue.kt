/*
 * Ignores the current Boolean and always yields true; loadCommentsTask uses it before loading.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object CommentsSheetShownTrue : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = true
}
