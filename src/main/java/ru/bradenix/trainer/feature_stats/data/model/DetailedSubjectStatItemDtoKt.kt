package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStatItem

/**
 * Each is_* count maps to its *Count field by meaning, not by declaration order.
 */
internal fun DetailedSubjectStatItemDto.asDomain() = DetailedSubjectStatItem(
    taskId = id,
    kimValue = value,
    completed = completed,
    incorrectCount = is_wrong,
    correctCount = is_right,
    semicorrectCount = is_partial_right
)
