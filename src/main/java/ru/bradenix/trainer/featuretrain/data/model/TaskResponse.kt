package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is bound to a fixed wire key through the SerializedName annotation, so renaming a property
 * leaves the mapping intact. Only count_student_solution may be absent or null.
 */
data class TaskResponse(
    @SerializedName("content")
    val content: String,
    @SerializedName("content_attachments")
    val contentAttachments: List<ContentAttachmentDto>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("solution")
    val solution: String,
    @SerializedName("solution_attachments")
    val solutionAttachments: List<SolutionAttachmentDto>,
    @SerializedName("source")
    val source: SourceDto,
    @SerializedName("task_number")
    val taskNumber: TaskNumberDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("topics")
    val topics: List<TopicDto>,
    @SerializedName("type")
    val type: String,
    @SerializedName("valid_answers")
    val validAnswers: List<ValidAnswer>,
    @SerializedName("must_follow_order")
    val followOrder: Boolean,
    @SerializedName("count_student_solution")
    val count_student_solution: Int?
)
