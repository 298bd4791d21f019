/*
 * Maps a group to the domain, keeping the name and converted variants in list order; id, order and
 * count are dropped.
 */
package ru.bradenix.trainer.feature_taskselection.data

import ru.bradenix.trainer.feature_taskselection.domain.TrialVariantGroup

fun TrialVariantGroupDto.asDomain() = TrialVariantGroup(
    name = name,
    variants = trial_variants.map(TrialVariantDto::asDomain)
)
