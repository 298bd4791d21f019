/*
 * Flattens a ProbnikStatDto into the domain ProbnikStat by taking id and name from the nested
 * trial variant and the slug from the nested subject. It passes finished to
 * DateFormat.convertDateString with the dd.MM.yyyy pattern. The repository catches any exception
 * thrown here and reports it as a data error.
 */
@file:JvmName("ProbnikStatDtoKt")

package ru.bradenix.trainer.feature_probnikstats.data

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

fun ProbnikStatDto.asDomain() = ProbnikStat(
    variantId = trial_variant.id,
    name = trial_variant.name,
    slug = Slug.valueOf(subject.slug),
    points = secondary_points,
    date = DateFormat.convertDateString(finished, "dd.MM.yyyy"),
    isBest = is_max_points
)
