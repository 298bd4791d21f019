/*
 * Loads a page on the IO dispatcher while filterSheetShown is true. On success, it appends the
 * page to likes and advances currentPage. The flag is then reset whatever the result.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.loadNewToksTask() {
    delay(10)
    filterSheetShown.update(FilterSheetShownTrue)
    val result = withContext(Dispatchers.IO) {
        loadNewToksRequest()
    }
    if (result is Result.Success<List<EgeTok>>) {
        // The append runs before currentPage grows, so the lambda sees the offset that was just
        // requested.
        likes.update(LoadedToksAppendLambda(result, this))
        currentPage += pageSize
    }
    filterSheetShown.update(FilterSheetShownFalse)
}
