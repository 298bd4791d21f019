/*
 * Describes one training session with correct, partially correct and mistaken counts, task count,
 * total, status, exam and creation time, plus an optional student, subject and type.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.coredata.model.SubjectDto
import ru.bradenix.trainer.featuretrain.data.model.StudentDto

/**
 * The student, subject and type fields may be null, and created stays a raw string.
 */
internal data class LastTrainDto(
    val correct: Int,
    val count_task: Int,
    val created: String,
    val exam: String,
    val id: Int,
    val mistakes: Int,
    val partial_correct: Int,
    val status: String,
    val student: StudentDto?,
    val subject: SubjectDto?,
    val total: Int,
    val type: String?
)
