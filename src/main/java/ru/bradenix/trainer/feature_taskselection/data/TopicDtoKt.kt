/*
 * Converts a topic DTO tree into domain topics, recursing through every subtopic level.
 */
package ru.bradenix.trainer.feature_taskselection.data

import ru.bradenix.trainer.feature_taskselection.domain.Topic

/**
 * Number falls back to the second codifier, then empty; children sort numerically by the first two
 * dot parts, so 4.2 precedes 4.10, and missing or non-numeric parts sort first.
 */
fun TopicDto.asDomain(): Topic = Topic(
    number = (codifier_fipi ?: codifier_new_school) ?: "",
    id = id,
    isRoot = is_root,
    name = name,
    subtopics = if (subtopics.isEmpty()) emptyList()
    else subtopics.map(TopicDto::asDomain).sortedWith(
        compareBy(
            { it.number.split(".").getOrNull(0)?.toIntOrNull() }, // assume numeration like 4.1, 4.2 etc
            { it.number.split(".").getOrNull(1)?.toIntOrNull() }
        )
    )
)
