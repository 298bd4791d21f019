/*
 * Wraps a results list with a count and next and previous strings.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class TaskDto(
    val count: Int,
    val next: String,
    val previous: String,
    val results: List<TaskResponse>
)
