/*
 * Cuts a tok list right after a given position; for example, index 2 keeps elements 0 to 2, which
 * is three items.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

internal class ApplySubjectSelectionSubListLambda(
    private val index: Int
) : Function1<List<EgeTok>, List<EgeTok>> {
    override fun invoke(it: List<EgeTok>) = it.subList(0, index + 1)
}
