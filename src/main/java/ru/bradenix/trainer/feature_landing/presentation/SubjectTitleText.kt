/*
 * Builds a subject title text that shows one shared Russian title for both maths types and
 * otherwise uses the subject's Russian name.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.bradenix.trainer.coreui.model.SubjectType

/**
 * Reading type.value inside the lambda makes the text recompose when the state changes.
 */
internal fun SubjectTitleText(type: State<SubjectType>): @Composable () -> Unit = {
    Text(
        text = if (type.value == SubjectType.BASIC_MATHS || type.value == SubjectType.PROFILE_MATHS) {
            "Математика"
        } else {
            type.value.subjectNameRu
        },
    )
}
