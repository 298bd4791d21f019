/*
 * Builds a click callback that launches, in the caller's scope, a jump of the pager to page 0.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ScrollToFirstPage(
    scope: CoroutineScope,
    pagerState: PagerState,
): () -> Unit = {
    scope.launch {
        // scrollToPage snaps there without animation.
        pagerState.scrollToPage(page = 0)
    }
}
