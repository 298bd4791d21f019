/*
 * Reads pagerState.currentPage on every call, so callers get the live page rather than a captured
 * value.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.pager.PagerState

private class PagerCurrentPage(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
