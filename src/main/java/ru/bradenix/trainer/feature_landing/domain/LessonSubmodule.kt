/*
 * Named submodule, each counted as one lesson by LessonModule.
 */
package ru.bradenix.trainer.feature_landing.domain

data class LessonSubmodule(
    val name: String
)
