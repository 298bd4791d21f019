package ru.bradenix.trainer.featuretrain.data.model

import q4.b_2

/**
 * Each field is bound to a fixed wire key through the b_2 annotation, so renaming a property
 * leaves the mapping intact. Only count_student_solution may be absent or null.
 */
data class TaskResponse(
    @b_2("content")
    val content: String,
    @b_2("content_attachments")
    val contentAttachments: List<ContentAttachmentDto>,
    @b_2("id")
    val id: Int,
    @b_2("solution")
    val solution: String,
    @b_2("solution_attachments")
    val solutionAttachments: List<SolutionAttachmentDto>,
    @b_2("source")
    val source: SourceDto,
    @b_2("task_number")
    val taskNumber: TaskNumberDto,
    @b_2("title")
    val title: String,
    @b_2("topics")
    val topics: List<TopicDto>,
    @b_2("type")
    val type: String,
    @b_2("valid_answers")
    val validAnswers: List<ValidAnswer>,
    @b_2("must_follow_order")
    val followOrder: Boolean,
    @b_2("count_student_solution")
    val count_student_solution: Int?
)
