/*
 * Lesson selection with totals fixed at construction: modules holding 2 and 3 submodules give
 * modulesCount 2 and lessonsCount 5.
 */
package ru.bradenix.trainer.feature_landing.domain

import ru.bradenix.trainer.coredomain.Slug

data class LessonSelectionModel(
    val title: String,
    val photo: Int,
    val slug: Slug,
    val modules: List<LessonModule>,
) {

    val modulesCount = modules.size

    val lessonsCount = modules.sumOf { it.lessonsCount }
}
