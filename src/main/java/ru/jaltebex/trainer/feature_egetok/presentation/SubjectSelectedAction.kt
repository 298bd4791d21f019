/*
 * Builds a parameterless callback that sends the same subject toggle event as
 * SubjectCheckedHandler, without any checked value.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.SubjectModel

@Suppress("FunctionName")
internal fun SubjectSelectedAction(
    component: EgeTokComponent,
    subject: SubjectModel,
): () -> Unit = {
    component.onEvent(
        SubjectToggleEvent(
            subject,
        ),
    )
}
