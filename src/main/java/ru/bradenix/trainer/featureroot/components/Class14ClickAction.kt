/*
 * Click handler that stores class value 14 in the temporary selection, then reports 14 to
 * onClassClick.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState

internal class Class14ClickAction(
    private val onClassClick: (Int) -> Unit,
    private val tempSelectedClass: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        tempSelectedClass.intValue = 14
        onClassClick(14)
    }
}
