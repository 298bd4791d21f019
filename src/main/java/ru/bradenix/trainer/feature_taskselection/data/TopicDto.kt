package ru.bradenix.trainer.feature_taskselection.data

/**
 * Snake_case property names match the payload keys one to one, so renaming one breaks parsing;
 * subtopics nest recursively.
 */
data class TopicDto(
    // assume FIPI codifier has higher priority
    val codifier_fipi: String?,
    val codifier_new_school: String?,
    val id: Int,
    val is_root: Boolean,
    val name: String,
    val subject: Int,
    val subtopics: List<TopicDto>
)
