/*
 * One page of solutions with a total count and non-null next and previous strings.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StudentSolutionListDto(
    val count: Int,
    val next: String,
    val previous: String,
    val results: List<StudentSolutionDto>
)
