/*
 * Back action that sets the selected lesson index to null; the lesson screen's back handler uses
 * it.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState

internal class ResetLessonIndexAction(
    private val selectedLessonIndexState: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        selectedLessonIndexState.value = null
    }
}
