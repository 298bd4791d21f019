package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.foundation.lazy.LazyListState

/**
 * Лямбда, которая помогает отследить, что список прокручен вниз (не видна верхняя часть экрана).
 */
internal class TeamsContentIsScrolledLambda(
    private val listState: LazyListState,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // Any movement counts as scrolled. For example, index 0 with offset 5 returns true; only
        // index 0 with offset 0 returns false.
        return listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0
    }
}
