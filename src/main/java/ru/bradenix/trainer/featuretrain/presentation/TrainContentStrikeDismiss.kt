/*
 * Copies the current selection into the previous-item state only when it is non-null, so a null
 * selection keeps the last value.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun TrainContentStrikeDismiss(
    selectedStudentSolution: State<StudentSolutionEntity?>,
    previousItemDelegate: MutableState<StudentSolutionEntity?>
) {
    if (selectedStudentSolution.value != null) {
        previousItemDelegate.value = selectedStudentSolution.value
    }
}
