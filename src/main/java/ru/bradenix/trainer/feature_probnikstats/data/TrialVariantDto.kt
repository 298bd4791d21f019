package ru.bradenix.trainer.feature_probnikstats.data

/**
 * Trial variant of an attempt. asDomain reads only its id and name.
 */
data class TrialVariantDto(
    val group: GroupDto,
    val id: Int,
    val name: String
)
