/*
 * Defines five fixed promo entries as a sealed class. Each entry bundles header and text
 * drawables, a plain and a selected icon, and a DemoLessonState. TaskNumberItem turns an ad cell's
 * index into an entry through get.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.annotation.DrawableRes

import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.core_ui.R as CoreUiResources

/**
 * headerRes and textRes are marked as drawables, not strings, and receive the train_free
 * drawables.
 */
sealed class TrainAds(
    @param:DrawableRes val headerRes: Int,
    @param:DrawableRes val textRes: Int,
    @param:DrawableRes val icon: Int,
    @param:DrawableRes val selectedIcon: Int,
    val demoLessonState: DemoLessonState
) {
    data object First : TrainAds(
        R.drawable.train_free_1,
        R.drawable.train_free_text_1,
        CoreUiResources.drawable.ic_play,
        CoreUiResources.drawable.ic_play_filled,
        DemoLessonState.TrainingTaskBetween1
    )

    data object Second : TrainAds(
        R.drawable.train_free_2,
        R.drawable.train_free_text_2,
        CoreUiResources.drawable.ic_edit,
        CoreUiResources.drawable.ic_edit_filled,
        DemoLessonState.TrainingTaskBetween2
    )

    data object Third : TrainAds(
        R.drawable.train_free_3,
        R.drawable.train_free_text_3,
        CoreUiResources.drawable.ic_calendar,
        CoreUiResources.drawable.ic_calendar_filled,
        DemoLessonState.TrainingTaskBetween3
    )

    data object Four : TrainAds(
        R.drawable.train_free_4,
        R.drawable.train_free_text_4,
        CoreUiResources.drawable.ic_community,
        CoreUiResources.drawable.ic_community_filled,
        DemoLessonState.TrainingTaskBetween4
    )

    data object Five : TrainAds(
        R.drawable.train_free_5,
        R.drawable.train_free_text_5,
        CoreUiResources.drawable.ic_heart,
        CoreUiResources.drawable.ic_heart_filled,
        DemoLessonState.TrainingTaskBetween5
    )

    companion object {
        /**
         * Integer division groups pages in fives, minus one: 5–9 give First, 10–14 Second, 15–19
         * Third and 20–24 Four. Pages below 5, negatives included, give a negative len and reach
         * else, so they get Five. Pages above 24 are capped at 5 - 1 = 4, also Five.
         */
        fun get(page: Int) = when (val len = (if (page <= 24) page / 5 else 5) - 1) {
            0 -> First
            1 -> Second
            2 -> Third
            3 -> Four
            else -> Five
        }
    }
}
