package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.U_2
import androidx.compose.runtime.d_2

/**
 * The sheet flag starts false, so the subject sheet is hidden at first.
 */
internal object SubjectSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = d_2.V(false, U_2.f)
}
