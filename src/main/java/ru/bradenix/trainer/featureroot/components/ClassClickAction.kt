/*
 * Click handler for any class value: stores it in the temporary selection, then reports it to
 * onClassClick.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ClassClickAction(
    private val clazz: Int,
    private val onClassClick: (Int) -> Unit,
    private val tempSelectedClass: MutableIntState,
    private val isLeft11Selected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        tempSelectedClass.intValue = clazz
        // Only 12 also sets the left-eleven flag; other values leave the flag unchanged.
        if (clazz == 12) isLeft11Selected.value = true
        onClassClick(clazz)
    }
}
