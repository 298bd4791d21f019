/*
 * Converts a subject's server counts into a SubjectStat, taking the list position from the caller.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_stats.domain.SubjectStat

/**
 * A subject's answer counts (latest answer per task); field names are the wire keys.
 */
internal data class SubjectStatsDto(
    val id: Int,
    val name: String,
    val slug: String,
    val right: Int,
    val partial_right: Int,
    val wrong: Int,
    val unknown: Int,
)

/**
 * Counts pass as partial_right, right, wrong, unknown, which is not their field order;
 * SubjectModel gets a fixed 0 before order.
 */
internal fun SubjectStatsDto.asDomain(order: Int) = SubjectStat(
    SubjectModel(id, name, Slug.valueOf(slug), 0, order),
    partial_right,
    right,
    wrong,
    unknown
)
