/*
 * Group nested inside TrialVariantDto; the mapping in ProbnikStatDtoKt reads none of its fields.
 */
package ru.bradenix.trainer.feature_probnikstats.data

data class GroupDto(
    val id: Int,
    val name: String,
    val order: Int
)
