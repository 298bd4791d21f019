/*
 * Ignores the current Boolean and always yields false; loadNewToksTask uses it afterwards.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object FilterSheetShownFalse : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = false
}
