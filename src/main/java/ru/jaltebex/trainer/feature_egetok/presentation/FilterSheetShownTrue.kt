/*
 * Ignores the current Boolean and always yields true; loadNewToksTask uses it before loading.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object FilterSheetShownTrue : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = true
}
