/*
 * Ignores the current subject list and returns the captured one. getSubjectsFromStoreTask applies
 * it to subjectsState on each emission.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.SubjectModel

internal class SubjectsDataReplacementLambda(
    private val data: List<SubjectModel>
) : Function1<List<SubjectModel>, List<SubjectModel>> {
    override fun invoke(it: List<SubjectModel>) = data
}
