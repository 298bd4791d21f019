/*
 * Flips the event subject's membership, removing it if present and adding it otherwise. For
 * example, [A, B] toggled with B gives [A], and with C gives [A, B, C].
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.SubjectModel

internal class ToggleSubjectLambda(
    private val event: ToggleSubject
) : Function1<List<SubjectModel>, List<SubjectModel>> {
    override fun invoke(it: List<SubjectModel>) =
        if (it.contains(element = event.subject)) it - event.subject else it + event.subject
}
