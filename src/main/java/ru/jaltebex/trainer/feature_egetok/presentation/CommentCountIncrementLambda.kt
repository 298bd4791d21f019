/*
 * Returns a copy of the list in which the tok matching egeTok's id has its comments count raised
 * by one. The input list itself is left unchanged.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

internal class CommentCountIncrementLambda(
    private val egeTok: EgeTok
) : Function1<List<EgeTok>, List<EgeTok>> {
    override fun invoke(toks: List<EgeTok>): List<EgeTok> {
        val index = toks.indexOfFirst { it.id == egeTok.id }
        val toksList = toks.toMutableList()
        toksList[index] = toksList[index].copy(comments = toksList[index].comments + 1)
        return toksList
    }
}
