/*
 * Confirms the class choice by passing the value tempSelectedClass holds when invoked to
 * onClassSubmit.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState

internal class SubmitClassAction(
    private val onClassSubmit: (Int) -> Unit,
    private val tempSelectedClass: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        onClassSubmit(tempSelectedClass.intValue)
    }
}
