/*
 * Maps a StudentSolutionDto to the domain StudentSolution, renaming fields and building the author
 * from the nested student.
 */
@file:JvmName("StudentSolutionDtoKt")

package ru.bradenix.trainer.featuretrain.data.model

import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.featuretrain.domain.model.Student
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

fun StudentSolutionDto.asDomain() = StudentSolution(
    id = id,
    author = Student(
        student.first_name,
        student.last_name,
        student.avatar,
        student.id),
    created = DateFormat.convertDateString(created),
    text = solution,
    images = attachments.map { it.s3_get_url },
    likesCount = count_like,
    dislikesCount = count_dislike,
    commentsCount = count_comment
)
