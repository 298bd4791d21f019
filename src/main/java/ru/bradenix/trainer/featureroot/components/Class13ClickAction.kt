/*
 * Click handler that stores class value 13 in the temporary selection, then reports 13 to
 * onClassClick.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState

internal class Class13ClickAction(
    private val onClassClick: (Int) -> Unit,
    private val tempSelectedClass: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        tempSelectedClass.intValue = 13
        onClassClick(13)
    }
}
