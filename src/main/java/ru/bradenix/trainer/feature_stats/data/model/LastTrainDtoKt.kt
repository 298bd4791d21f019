package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.LastTrainModel

/**
 * A missing subject gives a null slug; count_task, total, status and exam are dropped.
 */
internal fun LastTrainDto.asDomain() = LastTrainModel(
    subjectSlug = subject?.slug,
    correct = correct,
    partialCorrect = partial_correct,
    mistake = mistakes,
    type = type,
    created = created
)
