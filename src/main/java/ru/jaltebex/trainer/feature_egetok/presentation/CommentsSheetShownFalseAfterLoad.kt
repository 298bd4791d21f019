/*
 * Ignores the current Boolean and always yields false; loadCommentsTask uses it after loading.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object CommentsSheetShownFalseAfterLoad : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = false
}
