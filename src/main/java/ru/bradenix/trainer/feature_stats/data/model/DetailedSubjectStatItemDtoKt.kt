package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStatItem

/**
 * Each is_* count maps to its mark* field by meaning, not by declaration order.
 */
internal fun DetailedSubjectStatItemDto.asDomain() = DetailedSubjectStatItem(
    id = id,
    value = value,
    completed = completed,
    markWrong = is_wrong,
    markRight = is_right,
    markPartialRight = is_partial_right
)
