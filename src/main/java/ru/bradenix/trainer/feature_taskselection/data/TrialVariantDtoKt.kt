/*
 * Copies a trial variant DTO's id and name into the domain model.
 */
package ru.bradenix.trainer.feature_taskselection.data

import ru.bradenix.trainer.feature_taskselection.domain.TrialVariant

fun TrialVariantDto.asDomain() = TrialVariant(
    id = id,
    name = name
)
