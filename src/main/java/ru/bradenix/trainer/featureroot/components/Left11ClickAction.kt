/*
 * Shares tempSelectedClass and isLeft11Selected with the other class click actions, so whichever
 * action runs last decides what is selected.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Sets the left-eleven flag, then selects and reports class 12.
 */
internal class Left11ClickAction(
    private val onClassClick: (Int) -> Unit,
    private val isLeft11Selected: MutableState<Boolean>,
    private val tempSelectedClass: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        isLeft11Selected.value = true
        tempSelectedClass.intValue = 12
        onClassClick(12)
    }
}
