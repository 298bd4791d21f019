/*
 * Function object that maps the captured lesson's slug to a SubjectType through toSubjectType;
 * LessonAnimatedContent uses it as a derivedStateOf calculation.
 */
package ru.bradenix.trainer.feature_landing.presentation

import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.coreui.model.toSubjectType
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

internal class SubjectTypeOfLesson(
    private val lesson: LessonSelectionModel,
) : () -> SubjectType {
    override fun invoke(): SubjectType = lesson.slug.toSubjectType()
}
