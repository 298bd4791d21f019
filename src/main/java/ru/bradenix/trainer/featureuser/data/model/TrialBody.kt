/*
 * Trial request body, defaulting to subject ids 1 through 12 inclusive.
 */
package ru.bradenix.trainer.featureuser.data.model

data class TrialBody(
    val subjects: List<Int> = (1..12).toList(),
    val tariff_type_id: Int = 2
)
