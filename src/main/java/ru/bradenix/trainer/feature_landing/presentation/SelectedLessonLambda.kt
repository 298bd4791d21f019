/*
 * A zero-argument lambda that returns the current lesson selection, reading the list and the
 * selected index from the two held states through helper calls.
 */
package ru.bradenix.trainer.feature_landing.presentation

import R5.a_2

import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

internal class SelectedLessonLambda(
    private val lessonSelections: U0_2,
    private val selectedLessonIndex: d0_2,
) : Lambda<LessonSelectionModel?>(0), a_2 {
    override fun invoke(): LessonSelectionModel? {
        val lessonSelections =
            `LandingContentKt$LandingContent$1$3$1$1`.`invoke$lambda$15$lambda$1`(lessonSelections)
        val order = `LandingContentKt$LandingContent$1$3$1$1`.`invoke$lambda$15$lambda$2`(selectedLessonIndex)
        // A null index becomes -1, so getOrNull returns null, just as it does for any index past
        // the end of the list.
        return lessonSelections.getOrNull(if (order != null) order.toInt() else -1) as LessonSelectionModel?
    }
}
