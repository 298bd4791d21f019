/*
 * Solution record with author, attachments and counters; asDomain drops can_edit, reaction_id and
 * task when mapping it.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StudentSolutionDto(
    val attachments: List<AttachmentDto>,
    val can_edit: Boolean,
    val count_comment: Int,
    val count_dislike: Int,
    val count_like: Int,
    val created: String,
    val id: Int,
    val reaction_id: Int?,
    val solution: String,
    val student: StudentDto,
    val task: Int
)
