/*
 * Paged response body: the attempt list plus a max_points value returned next to it.
 */
package ru.bradenix.trainer.feature_probnikstats.data

data class ProbnikStatDtoWrapper(
    val max_points: Int,
    val results: List<ProbnikStatDto>
)
