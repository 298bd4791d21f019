/*
 * Builds a checkbox-style callback that ignores the checked value and always sends a toggle event
 * for the subject.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.SubjectModel

@Suppress("FunctionName")
internal fun SubjectCheckedHandler(
    component: EgeTokComponent,
    subject: SubjectModel,
): (Boolean) -> Unit = { checked ->
    component.onEvent(
        SubjectToggleEvent(
            subject,
        ),
    )
}
