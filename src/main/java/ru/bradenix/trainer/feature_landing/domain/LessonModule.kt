/*
 * Named module whose lesson count is its submodule count, fixed at construction.
 */
package ru.bradenix.trainer.feature_landing.domain

data class LessonModule(
    val name: String,
    val submodules: List<LessonSubmodule>,
) {

    val lessonsCount = submodules.size
}
