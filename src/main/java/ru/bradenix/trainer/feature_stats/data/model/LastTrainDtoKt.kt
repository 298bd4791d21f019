/*
 * Maps a session to LastTrainModel, taking the slug from the subject's own domain form and
 * renaming the outcome counts.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.coredata.model.asDomain
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel

/**
 * A null subject gives a null slug through the safe calls; partial_correct maps to
 * semicorrectCount and mistakes to incorrectCount.
 */
internal fun LastTrainDto.asDomain() = LastTrainModel(
    slug = subject?.asDomain()?.slug,
    correctCount = correct,
    semicorrectCount = partial_correct,
    incorrectCount = mistakes,
    type = type,
    created = created
)
