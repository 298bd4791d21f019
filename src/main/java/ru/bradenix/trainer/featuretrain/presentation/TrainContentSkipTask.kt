/*
 * Scrolls the pager forward one page, with the target index capped at the task list's size.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun skipTask(
    pagerState: PagerState,
    taskData: State<List<*>>,
) {
    pagerState.animateScrollToPage(
        (pagerState.currentPage + 1).coerceAtMost(taskData.value.size),
    )
}
