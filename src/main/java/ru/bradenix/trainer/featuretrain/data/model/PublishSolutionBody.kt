/*
 * Bundles a student id, a task id, the solution text and a list of integer attachment ids.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class PublishSolutionBody(
    val student: Int,
    val task: Int,
    val solution: String,
    val attachments: List<Int>
)
