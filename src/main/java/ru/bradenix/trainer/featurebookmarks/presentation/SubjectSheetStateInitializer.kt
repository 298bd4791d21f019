/*
 * Creates a new Boolean state starting at false; with structural equality, writing an equal value
 * does not count as a change.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object SubjectSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
}
