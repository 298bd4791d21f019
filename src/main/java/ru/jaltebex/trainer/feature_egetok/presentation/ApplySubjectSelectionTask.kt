/*
 * Sends the current subject selection to the repository and, only on success, raises a LoadMore
 * event. When pages is not empty, likes is first cut so that it ends at egeTok's position.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.flow.update
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.applySubjectSelectionTask(egeTok: EgeTok?) {
    val result = egeTokRepository.applySubjectSelection(subjectsState.value)
    if (result is Result.Success<*>) {
        if (pages.value.isEmpty()) {
            onEvent(EgeTokEvent.LoadMore)
        } else {
            // indexOf gives -1 for a null or absent tok, which returns before loading.
            val index = pages.value.indexOf(egeTok).takeIf { it >= 0 } ?: return
            likes.update(ApplySubjectSelectionSubListLambda(index))
            onEvent(EgeTokEvent.LoadMore)
        }
    }
}
