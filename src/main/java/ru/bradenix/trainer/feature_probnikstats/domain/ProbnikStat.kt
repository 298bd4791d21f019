/*
 * One stats row: a variant, its points and date, and whether it is marked best.
 */
package ru.bradenix.trainer.feature_probnikstats.domain

import ru.bradenix.trainer.coredomain.Slug

data class ProbnikStat(
    val variantId: Int,
    val name: String,
    val slug: Slug,
    val points: Int,
    val date: String,
    val isBest: Boolean,
)
