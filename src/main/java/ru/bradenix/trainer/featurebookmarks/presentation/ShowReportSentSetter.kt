/*
 * Writes the given Boolean into the wrapped MutableState, so both true and false pass straight
 * through.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

internal class ShowReportSentSetter(
    private val showReportSentDelegate: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(newVal: Boolean) {
        showReportSentDelegate.value = newVal
    }
}
