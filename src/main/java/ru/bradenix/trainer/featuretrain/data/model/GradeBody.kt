/*
 * Wraps a single integer grade; nothing here limits its range.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class GradeBody(
    val grade: Int
)
