/*
 * Passes each edited string straight into the shared message state, replacing the old value.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

internal class ReportMessageChangeHandler(
    private val message: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        message.value = text
    }
}
