/*
 * Returns a copy of the tok list with the reposted tok's reposts raised by one. It also launches
 * repostTask in the component scope, and the copy is returned without waiting for that task.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.launch
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

internal class RepostToksLambda(
    private val component: DefaultEgeTokComponent,
    private val event: EgeTokEvent
) : Function1<List<EgeTok>, List<EgeTok>> {
    override fun invoke(toks: List<EgeTok>): List<EgeTok> {
        val toksList = toks.toMutableList()
        // The cast requires event to be a Repost; any other event type throws ClassCastException.
        val id = (event as Repost).egeTok.id
        val index = toksList.indexOfFirst { it.id == id }
        toksList[index] = toksList[index].copy(reposts = toksList[index].reposts + 1)
        // The task receives this same mutable copy and index, so its later write targets the
        // returned list.
        component.scope.launch {
            component.repostTask(
                event = event, toks = toksList, index = index
            )
        }
        return toksList
    }
}
