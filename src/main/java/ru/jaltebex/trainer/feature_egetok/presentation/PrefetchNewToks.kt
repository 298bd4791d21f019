package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

// Requests more toks once the pager comes within two pages of the end of the list.
private suspend fun prefetchNewToks(
    pagerState: PagerState,
    component: EgeTokComponent,
    newToksLoading: State<Boolean>,
    egeToks: State<List<EgeTok>>,
) {
    // collectLatest drops a pending check when the page changes again. With 10 toks, page 8 or
    // later triggers loading, and the loading flag stops repeat requests.
    snapshotFlow { pagerState.currentPage }.collectLatest { page ->
        if (!newToksLoading.value && page >= egeToks.value.size - 2) {
            component.onEvent(LoadNewToks)
        }
    }
}
