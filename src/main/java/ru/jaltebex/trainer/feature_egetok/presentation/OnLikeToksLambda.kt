package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.launch
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

/**
 * Optimistically adds one like and marks the tok liked, then confirms it in the background.
 */
internal class OnLikeToksLambda(
    private val component: DefaultEgeTokComponent,
    private val event: EgeTokEvent
) : Function1<List<EgeTok>, List<EgeTok>> {
    override fun invoke(toks: List<EgeTok>): List<EgeTok> {
        val toksList = toks.toMutableList()
        // Event must be Like, and the tok must be in the list for the index to be valid.
        val id = (event as EgeTokEvent.Like).egeTok.id
        val index = toksList.indexOfFirst { it.id == id }
        toksList[index] = toksList[index].copy(
            likes = toksList[index].likes + 1, isLiked = true
        )
        // The background task writes into toksList, which is the same list returned below.
        component.scope.launch {
            component.likeTask(
                event = event, toks = toksList, index = index
            )
        }
        return toksList
    }
}
